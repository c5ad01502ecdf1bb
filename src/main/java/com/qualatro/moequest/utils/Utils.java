package com.qualatro.moequest.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;

/**
 * Device and package facts: the Wi-Fi MAC address and the installed version name.
 */
public class Utils {

    public static String getLocalMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }

    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        // Reads this app's own package. versionName is null when the manifest sets none.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}
