/*
 * Holds one static progress dialog that showLoadingDialog opens and cancelLoading dismisses, each
 * guarded by whether it is currently showing.
 */
package com.oblavel.univercellclub.Utility;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared, non-cancellable progress dialog for the payment web pages.
 */
public class LoadingDialog {

    static ProgressDialog progressDialog;

    public static void showLoadingDialog(Context context, String message) {
        // A second call while one is showing keeps the first dialog and its message; the new
        // message is dropped.
        if (!(progressDialog != null && progressDialog.isShowing())) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    public static void cancelLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
