package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the ad SDK, which serves no ads here: the manager that hands out ad loaders.
 */
public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    /** The real SDK asks for the phone permissions it uses; with no ads there is nothing to ask. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
