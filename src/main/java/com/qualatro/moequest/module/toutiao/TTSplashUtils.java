/*
 * Keeps a process-wide splash ad slot id and target Activity class in static fields, and loads a
 * splash ad into a caller-supplied container. initSplashParams must run before either getter, or
 * the getter throws IllegalStateException. initSplashAd builds an ad slot request and gets a
 * loader from TTAdManagerHolder. When an ad loads, the loader swaps the container's children for
 * the ad's splash view. A load error, a timeout, a user skip and the countdown ending each report
 * through the one onFinish callback.
 */
package com.qualatro.moequest.module.toutiao;

import android.app.Activity;
import androidx.annotation.MainThread;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qualatro.moequest.module.toutiao.config.TTAdManagerHolder;
import com.qualatro.moequest.utils.LogUtil;

public class TTSplashUtils {

    /**
     * Set only by initSplashParams; while null or empty, getSplashCodeId treats it as not yet
     * initialised.
     */
    private static String sSplashCodeId;
    private static Class<? extends Activity> sSplashTargetActivity;

    /**
     * Both arguments are checked before either is stored, so a rejected call leaves earlier values
     * in place; an empty codeId is rejected just like null.
     */
    public static void initSplashParams(String codeId, Class<? extends Activity> targetActivity) {
        if(TextUtils.isEmpty(codeId)){
            throw new IllegalArgumentException("codeId cannot be null");
        }
        if(targetActivity == null) {
            throw new IllegalArgumentException("targetActivity cannot be null");
        }
        sSplashCodeId = codeId;
        sSplashTargetActivity = targetActivity;
    }

    /**
     * Throws instead of returning null, so a missing initSplashParams call shows up at first use.
     */
    public static String getSplashCodeId() {
        if(TextUtils.isEmpty(sSplashCodeId)){
            throw new IllegalStateException("sSplashCodeId has not init");
        }
        return sSplashCodeId;
    }

    public static Class<? extends Activity> getSplashTargetActivity(){
        if(sSplashTargetActivity == null){
            throw new IllegalStateException("sSplashTargetActivity has not init");
        }
        return sSplashTargetActivity;
    }

    /**
     * The codeId argument is used as given and need not match the one stored by initSplashParams;
     * the listener may be null, but adContainer must be non-null once an ad loads.
     */
    public static void initSplashAd(Activity activity, String codeId, final ViewGroup adContainer, final ISplashAdListener iSplashAdListener){
        // Asks for deep-link support and a portrait 1080x1920 image size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // A new loader is created on each call, bound to the given activity.
        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(activity);
        // The trailing 5000 passed to loadSplashAd is the fetch timeout in milliseconds; past it
        // the SDK calls onTimeout.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int i, String s) {
                // The error code and message are dropped; the caller only learns that the splash
                // phase is over.
                if(iSplashAdListener != null){
                    iSplashAdListener.onFinish();
                }
            }

            @Override
            @MainThread
            public void onTimeout() {
                if(iSplashAdListener != null){
                    iSplashAdListener.onFinish();
                }
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                //获取SplashView
                if(ttSplashAd == null){
                    // A null ad only logs and returns, so onFinish is not called on this path.
                    LogUtil.d("loadSplashAd null");
                    return;
                }
                LogUtil.d("loadSplashAd onSplashAdLoad " + ttSplashAd.getInteractionType());
                LogUtil.d("loadSplashAd success");
                // The container is emptied before the add, so it holds only this splash view even
                // if something was already in it.
                View view = ttSplashAd.getSplashView();
                //把SplashView 添加到ViewGroup中
                adContainer.removeAllViews();
                adContainer.addView(view);
                // Clicks and impressions only log; skip and countdown end are the two paths here
                // that end the splash.
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View onView, int i) {
                        LogUtil.d("Splash ad onAdClicked");
                    }

                    @Override
                    public void onAdShow(View onView, int i) {
                        LogUtil.d("onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        LogUtil.d("Splash ad onAdSkip");
                        if(iSplashAdListener != null){
                            iSplashAdListener.onFinish();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        LogUtil.d("Splash ad onAdTimeOver");
                        if(iSplashAdListener != null){
                            iSplashAdListener.onFinish();
                        }
                    }
                });
            }
        }, 5000);
    }

    /**
     * Single callback for every end of the splash, so the caller can move on the same way no
     * matter how the splash ended.
     */
    public interface ISplashAdListener{
        void onFinish();
    }
}
