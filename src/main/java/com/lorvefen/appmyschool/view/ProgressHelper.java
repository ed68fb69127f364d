package com.lorvefen.appmyschool.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time, shown while a request is under way.
 */
public class ProgressHelper {
    private static ProgressDialog progressDialog;

    public static void start(Context context, String message) {
        stop();
        progressDialog = ProgressDialog.show(context, null, message, true, false);
    }

    /**
     * Does nothing when no dialog is showing.
     */
    public static void stop() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
