package com.qualatro.moequest.utils;

import android.util.Log;

/**
 * Logging under one tag: d for debug lines, all for errors.
 */
public class LogUtil {

    private static final String TAG = "chouqian";

    public static void d(String msg) {
        // String.valueOf turns a null message into "null", because Log.d throws on null.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void all(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
