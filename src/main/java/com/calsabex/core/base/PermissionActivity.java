/*
 * Activity base that, on each onStart, requests whichever entries of permissions are not granted
 * or would show a rationale, using request code 0. When a code-0 result contains any denial,
 * shouldRequest turns false, and later onStart calls stop asking for the rest of this instance's
 * life.
 */
package com.calsabex.core.base;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class PermissionActivity extends BaseActivity {


    private boolean shouldRequest = true;

    /**
     * Protected and not final, so a subclass can replace the list before onStart uses it.
     */
    protected String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // Results with other request codes are ignored, and shouldRequest is never set back to
        // true.
        if (requestCode == 0 && !allGranted(grantResults)) {
            this.shouldRequest = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (shouldRequest) {
            requestMissingPermissions(permissions);
        }
    }


    /**
     * 当前未授权的权限将重新申请
     *
     * @param permissions 权限
     */
    private void requestMissingPermissions(String... permissions) {
        List<String> mPermissionList = findDeniedPermissions(permissions);
        // Nothing is requested when the list is empty; with five entries of which two are missing,
        // a two-element array is sent.
        if (mPermissionList != null && mPermissionList.size() > 0) {
            ActivityCompat.requestPermissions(
                    this,
                    mPermissionList.toArray(new String[mPermissionList.size()]),
                    0
            );
        }
    }


    private boolean allGranted(int[] grantResults) {
        // An empty result array counts as all granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获得权限列表
     *
     * @param permissions 权限
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> mPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            int mResultCode = ContextCompat.checkSelfPermission(this, permission);
            // A granted permission is still listed when shouldShowRequestPermissionRationale
            // returns true for it.
            if ((mResultCode != PackageManager.PERMISSION_GRANTED)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                mPermissionList.add(permission);
            }
        }
        return mPermissionList;
    }


}
