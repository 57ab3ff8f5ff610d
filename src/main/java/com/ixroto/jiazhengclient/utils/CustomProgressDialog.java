/*
 * Keeps at most one progress dialog in a static field, and showing a new one first dismisses the
 * old one.
 */
package com.ixroto.jiazhengclient.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one loading dialog shown while a page loads.
 */
public class CustomProgressDialog {
    private static ProgressDialog dialog;

    public static void showLoading(Context context, String message) {
        stopLoading();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.show();
    }

    public static void stopLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog is not showing, so the static field no longer holds the
        // dialog or its Context.
        dialog = null;
    }
}
