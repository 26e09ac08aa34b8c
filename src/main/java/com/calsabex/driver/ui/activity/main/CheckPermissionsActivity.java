/*
 * Asks for runtime permissions along two separate paths that share the callback field. The first
 * path runs in onResume while needRequest is true, and it requests the missing entries of the
 * permissions field with code 0. When that request comes back with a denial, a settings dialog is
 * shown and automatic requests stop. The second path is checkPermissions, which requests a
 * caller-given array with code 2333. It calls the stored PermissionCallback when nothing was
 * denied or when every result is granted. The back key finishes the activity.
 */
package com.calsabex.driver.ui.activity.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.view.KeyEvent;

import com.calsabex.driver.callback.PermissionCallback;
import com.calsabex.driver.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 检测The permissions
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CheckPermissionsActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Stored by checkPermissions and called from there when nothing is denied, or from
     * onRequestPermissionsResult once the request with code 2333 is fully granted.
     */
    private PermissionCallback callback;
    /**
     * These are the entries onResume requests. The field is public and not final, so it can be
     * replaced before onResume runs.
     */
    public String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};
    /**
     * Cleared only after a code-0 result contains a denial. Nothing in this class sets it back to
     * true, so from then on onResume no longer requests permissions for this instance.
     */
    private boolean needRequest = true;

    /**
     * Gets The denied permissions
     */
    private List<String> getDeniedPermissions(Activity activity, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // The check runs against the passed activity, not this one. Input order and any
            // duplicates are kept.
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }


    //显示提示信息
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("当前应用缺少必要权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog cannot be dismissed without a button, so declining ends the activity.
                finish();
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Returning from settings resumes this activity, but needRequest is already false
                // by then, so no new request is made.
                openAppSettings();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Request The missing permissions
     */
    private void requestMissingPermissions(String... permissions) {
        List<String> permissionsToRequest = getPermissionsToRequest(permissions);
        // The list is never null here. When it is empty, nothing is requested and
        // onRequestPermissionsResult is not called.
        if (permissionsToRequest != null && permissionsToRequest.size() > 0) {
            ActivityCompat.requestPermissions(this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 0);
        }
    }

    /**
     * All of the permissions been granted
     */
    private boolean allGranted(int[] grantResults) {
        // An empty array returns true. For code 0, an interrupted request with no results
        // therefore shows no dialog. Code 2333 guards against this case separately with its length
        // check.
        boolean isAllGranted = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }
        return isAllGranted;
    }

    private List<String> getPermissionsToRequest(String[] permissions) {

        List<String> missingPermissions = new ArrayList<>();
        for (String permission : permissions) {
            boolean permissionGranted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
            // A permission is requested when it is not granted, or when it is granted but a
            // rationale is still reported.
            boolean shouldProvide = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            if (!permissionGranted) {
                missingPermissions.add(permission);
            } else if (shouldProvide) {
                missingPermissions.add(permission);
            }
        }
        return missingPermissions;
    }

    private void openAppSettings() {
        Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI opens the settings page of this app rather than the general list.
        localIntent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(localIntent);
    }


    /**
     * Check The permissions
     */
    public void checkPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        // A null activity returns before the callback is stored, so any earlier callback stays in
        // place.
        if (activity == null) {
            return;
        }

        this.callback = callback;
        List<String> deniedPermissions = getDeniedPermissions(activity, permissions);
        if (!deniedPermissions.isEmpty()) {

            // The whole array is requested, not only the denied entries. Code 2333 is handled
            // by onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissions, 2333);
        } else {
            this.callback.onPermissionsGranted();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for request codes other than 0 and 2333 are ignored.
        if (requestCode == 2333) {
            // A denial in a 2333 result does nothing: no dialog is shown and the callback is not
            // called.
            if (callback != null && grantResults.length > 0 && allGranted(grantResults)) {
                callback.onPermissionsGranted();
            }
        } else if (requestCode == 0) {//系统弹窗的回调

            // For example, if three of five permissions are granted and two are denied, the dialog
            // opens and further onResume requests stop.
            if (!allGranted(grantResults)) {
                showPermissionDialog();
                needRequest = false;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so each return to the activity asks again until a code-0
        // denial clears the flag.
        if (needRequest) {
            // Request the required permissions that are still missing
            requestMissingPermissions(permissions);
        }

    }


}
