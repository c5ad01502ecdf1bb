package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK, which serves no ads here: its constants that the app reads.
 */
public class TTAdConstant {

    /** Interaction type of an ad that downloads an app. */
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
