package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK, which serves no ads here: the SDK's own "not interested" dialog.
 */
public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
