package com.calsabex.driver.widget;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * 加载对话框
 */
public class Loading {

    private static LoadingDialog mLoadingDialog;

    private static Context mDialogContext;

    public static void show(Context context) {
        createDialog(context, "");
    }

    public static void show(Context context, String msg) {
        createDialog(context, msg);
    }

    private static void createDialog(Context context, String msg) {
        if (isValidContext(context)) {
            // Only one dialog is kept. A later call from the same context reuses it, so its message
            // stays that of the first call until stop(); another context gets a new dialog.
            if (mLoadingDialog != null && mDialogContext != context) {
                stop();
                // stop() keeps the field when dismissing on a dead window throws; drop it anyway.
                mLoadingDialog = null;
            }
            if (mLoadingDialog == null) {
                mLoadingDialog = LoadingDialog.create(context, msg);
                mDialogContext = context;
            }
            mLoadingDialog.show();
        }
    }

    private static boolean isValidContext(Context context) {
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        Activity activity = (Activity) context;
        String isDestoryed = null;
        String isFinishing = null;
        boolean ret = true;
        if (activity.isDestroyed() || activity.isFinishing()) {
            isDestoryed = "-->" + activity.isDestroyed();
            isFinishing = "-->" + activity.isFinishing();
            ret = false;
        }

        if (!ret) {
            Log.i("YXH", "Activity is invalid. isDestoryed" + isDestoryed + " isFinishing" + isFinishing);
        }

        return ret;
    }

    public static void stop() {
        try {
            if (mLoadingDialog != null) {
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                    LoadingDialog loadingDialog = mLoadingDialog;
                    loadingDialog.cancel();
                }
                // The field is cleared even if the dialog was not showing, so the next show builds
                // a new one.
                mLoadingDialog = null;
                mDialogContext = null;
            }
        } catch (Exception e) {
            // Exceptions from dismissing, such as a dead window, are only printed.
            e.printStackTrace();
        }
    }
}
