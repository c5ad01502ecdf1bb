package com.qualatro.moequest.utils;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Short messages in a Snackbar at the bottom of the screen.
 */
public class SnackbarUtil {

    public static void showMessage(View view, String text) {
        // view must be on screen, because make searches its parents for one to show the bar in.
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
    }
}
