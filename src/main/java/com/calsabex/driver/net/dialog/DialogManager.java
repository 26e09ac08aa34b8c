/*
 * Keeps a static list of dialogs; init empties it at startup and dismissAll closes every listed
 * dialog that is currently showing.
 */
package com.calsabex.driver.net.dialog;

import androidx.appcompat.app.AppCompatDialog;

import java.util.ArrayList;

public class DialogManager {

    private static final ArrayList<AppCompatDialog> dialogs = new ArrayList<>();

    static {
        // Touching this constant forces the LoaderStyle class to be initialized whenever
        // DialogManager is loaded.
        LoaderStyle.BallSpinFadeLoaderIndicator.name();
    }

    /**
     * Called once from Application.onCreate: starts with no tracked dialogs.
     */
    public static void init() {
        dialogs.clear();
    }

    public static void dismissAll() {
        for (final AppCompatDialog dialog : dialogs) {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

        }
    }

}
