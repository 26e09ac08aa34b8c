/*
 * Adds a manual permission check on top of BasicActivity. Each onStart, while needRequest is set,
 * it requests with code 0 whichever entries of permissions still need asking. A code-0 result with
 * any denial clears needRequest, so later starts on this instance stop asking.
 */
package com.calsabex.driver.base;

import android.Manifest;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 权限请求
 */

public abstract class PermissionActivity extends BasicActivity {

    /**
     * Protected so subclasses can replace the list before onStart.
     */
    protected String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    private boolean needRequest = true;

    private void requestMissingPermissions(String... permsArray) {
        List<String> permList = findDeniedPermissions(permsArray);
        if (permList != null && permList.size() > 0) {
            // Requests only when the list is non-empty, so nothing prompts once all are granted.
            ActivityCompat.requestPermissions(this, permList.toArray(new String[permList.size()]), 0);
        }
    }

    /**
     * An empty array gives true, as when a request is interrupted and returns no results, so
     * needRequest stays set.
     */
    private boolean allGranted(int[] permsArray) {
        boolean isAllGranted = true;
        for (int perm : permsArray) {
            if (perm != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }
        return isAllGranted;
    }

    private List<String> findDeniedPermissions(String[] permsArray) {
        List<String> deniedPermList = new ArrayList<>();
        // A permission is listed when not granted, or when a rationale should be shown for it.
        for (String perm : permsArray) {
            // 未授权或需要向用户说明理由的权限都加入请求列表
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                deniedPermList.add(perm);
            }
        }
        return deniedPermList;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results with other request codes are ignored.
        if (requestCode == 0) {
            boolean isAllGranted = allGranted(grantResults);
            if (!isAllGranted) {
                //有部分权限被禁止
                needRequest = false;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (needRequest) {
            //检查权限并请求尚未授予的权限
            requestMissingPermissions(permissions);
        }
    }
}
