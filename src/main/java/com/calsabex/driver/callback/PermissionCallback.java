/*
 * Callback whose methods are all empty defaults, so an implementer overrides only the results it
 * handles.
 */
package com.calsabex.driver.callback;

import java.util.List;

/**
 * 说明：权限申请结果回调，按需覆盖
 */
public interface PermissionCallback {

    default void onPermissionsGranted() {
    }

    default void startLocation() {
    }

    default void onPermissionDenied(List<String> deniedPermissions) {
    }
}
