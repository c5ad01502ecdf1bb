package com.qualatro.moequest.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.msc.chouqian.R;

/**
 * A round progress spinner in a dialog, shown while a request runs; one at a time.
 */
public class CircleProgress {

    private static Dialog progressDialog;

    public static void showRoundProcessDialog(Context context) {
        // Closes any spinner still showing, so two quick calls leave just one on screen.
        cancelRoundProcessDialog(context);
        progressDialog = new Dialog(context, R.style.BrandDialog);
        progressDialog.setContentView(new ProgressBar(context));
        // Back cannot close it; only cancelRoundProcessDialog does.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void cancelRoundProcessDialog(Context context) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
