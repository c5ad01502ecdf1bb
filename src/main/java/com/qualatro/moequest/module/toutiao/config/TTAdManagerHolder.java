package com.qualatro.moequest.module.toutiao.config;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * Holds the one ad manager of the app, made on first use.
 */
public class TTAdManagerHolder {

    private static TTAdManager sAdManager;

    /**
     * Synchronized so that two threads on first use cannot build two managers.
     */
    public static synchronized TTAdManager get() {
        if(sAdManager == null){
            sAdManager = new TTAdManager();
        }
        return sAdManager;
    }
}
