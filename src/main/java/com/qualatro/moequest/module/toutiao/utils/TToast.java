package com.qualatro.moequest.module.toutiao.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows the ad screens' short messages as toasts.
 */
public class TToast {

    /** duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
    public static void show(Context context, String msg, int duration) {
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, msg, duration).show();
    }
}
