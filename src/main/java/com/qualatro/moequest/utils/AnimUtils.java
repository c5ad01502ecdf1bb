package com.qualatro.moequest.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;

import androidx.core.content.ContextCompat;

import com.qualatro.moequest.view.TouchImageView;

/**
 * Small view helpers: the pressed/released images of a TouchImageView, and showing (with a fade-in)
 * and hiding a dialog's backdrop.
 */
public class AnimUtils {

    private static final long FADE_TIME = 400;

    /**
     * Gives the view its image for while it is pressed (onRes) and for when it is released (offRes).
     */
    public static void setTouchImageView(TouchImageView view, Context context, int onRes, int offRes) {
        view.setImages(ContextCompat.getDrawable(context, onRes), ContextCompat.getDrawable(context, offRes));
    }

    /**
     * Makes the view visible and fades it in.
     */
    public static void showView(View view) {
        // The view is made visible first, because an animation on a GONE view is never drawn.
        view.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(FADE_TIME);
        // A fade still running is dropped, so a second call restarts from alpha 0 instead of
        // stacking.
        view.clearAnimation();
        view.startAnimation(animation);
    }

    /**
     * Hides the view at once, stopping a fade-in still running.
     */
    public static void hideView(View view) {
        // The animation is cleared first so a running fade-in does not keep drawing the view after
        // it goes.
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }
}
