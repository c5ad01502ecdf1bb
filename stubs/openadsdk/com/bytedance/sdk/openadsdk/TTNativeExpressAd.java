package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.List;

/**
 * Stand-in for the ad SDK, which serves no ads here: a loaded banner ad (never handed out).
 */
public interface TTNativeExpressAd {

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        /** width and height in dp. */
        void onRenderSuccess(View view, float width, float height);
    }

    void render();

    void destroy();

    /** One of the TTAdConstant.INTERACTION_TYPE_* values. */
    int getInteractionType();

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    List<FilterWord> getFilterWords();

    /** A dialog of the app's own that lists getFilterWords. */
    void setDislikeDialog(Dialog dialog);

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);
}
