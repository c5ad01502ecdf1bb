/*
 * Animates a coin flip. The chained setters fix the duration, half-turn count, axis multipliers
 * and result before startToss. startToss runs a ValueAnimator from 0 to 180 × circleCount degrees
 * and applies the angle to each rotation property, scaled by that axis's direction. It swaps the
 * image each time the angle passes an odd multiple of 90, where the coin stands edge-on. The
 * collected view animations play alongside as one set, and at the end the rotations reset and the
 * result face shows.
 */
package com.qualatro.moequest.widget.VoteView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.msc.chouqian.R;

/**
 * Coin image that flips: spins circleCount half turns about the chosen axes while the added
 * translate animations play, and ends on the face named by the result (1 front, -1 back).
 */
public class TossImageView extends AppCompatImageView {

    private Interpolator mInterpolator;
    private int mDuration = 2000;
    private int mCircleCount = 10;
    /**
     * Each axis value multiplies the angle: 0 keeps that axis still, and 1 or -1 turns it one way
     * or the other. By default the coin spins only about X.
     */
    private int mXAxisDirection = 1;
    private int mYAxisDirection = 0;
    private int mZAxisDirection = 0;
    private int mResult = 1;
    /**
     * With false, each added animation keeps its own interpolator.
     */
    private AnimationSet mOtherAnimation = new AnimationSet(false);
    private ValueAnimator mFlip;
    /**
     * Starts at 0, which is neither face, so the first showFace always sets an image.
     */
    private int mFace;

    public TossImageView(Context context) {
        super(context);
    }

    public TossImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TossImageView setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
        return this;
    }

    public TossImageView setDuration(int duration) {
        mDuration = duration;
        return this;
    }

    public TossImageView setCircleCount(int circleCount) {
        mCircleCount = circleCount;
        return this;
    }

    public TossImageView setXAxisDirection(int direction) {
        mXAxisDirection = direction;
        return this;
    }

    public TossImageView setYAxisDirection(int direction) {
        mYAxisDirection = direction;
        return this;
    }

    public TossImageView setZAxisDirection(int direction) {
        mZAxisDirection = direction;
        return this;
    }

    /**
     * @param result 1 ends on the front face, -1 on the back face
     */
    public TossImageView setResult(int result) {
        mResult = result;
        return this;
    }

    public void addOtherAnimation(Animation animation) {
        mOtherAnimation.addAnimation(animation);
    }

    public void cleareOtherAnimation() {
        clearAnimation();
        // A fresh empty set: the animations added before no longer play on the next toss.
        mOtherAnimation = new AnimationSet(false);
    }

    public void startToss() {
        if (mFlip != null) {
            // Cancelling also runs the old animator's end listener, which flattens the coin before
            // the new toss starts.
            mFlip.cancel();
        }
        // The face shown after k half turns is startFace * (-1)^k, so this start ends on mResult.
        final int startFace = mCircleCount % 2 == 0 ? mResult : -mResult;
        // Counts in half turns: circleCount 10 gives 1800 degrees, five full spins.
        mFlip = ValueAnimator.ofFloat(0, 180f * mCircleCount);
        mFlip.setDuration(mDuration);
        if (mInterpolator != null) {
            mFlip.setInterpolator(mInterpolator);
        }
        mFlip.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float angle = (Float) animation.getAnimatedValue();
                setRotationX(angle * mXAxisDirection);
                setRotationY(angle * mYAxisDirection);
                setRotation(angle * mZAxisDirection);
                // Adding 90 moves each face change to 90, 270, 450 and so on. Example: with
                // circleCount 3 and result 1, startFace is -1. At 100 degrees, (100+90)/180 gives
                // 1, which is odd, so the face is 1. At 300 the value is 2, so the face is -1. At
                // the final 540 the value is 3, so the face is 1, the result.
                int halfTurns = (int) ((angle + 90) / 180);
                showFace(halfTurns % 2 == 0 ? startFace : -startFace);
            }
        });
        mFlip.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reset so the coin lies flat even after a cancel stopped it mid-turn.
                setRotationX(0);
                setRotationY(0);
                setRotation(0);
                showFace(mResult);
            }
        });
        showFace(startFace);
        // The view-animation set runs alongside the property animator; an empty set does nothing
        // visible.
        startAnimation(mOtherAnimation);
        mFlip.start();
    }

    private void showFace(int face) {
        if (face == mFace) {
            return;
        }
        mFace = face;
        // Any value other than 1 shows the back image.
        setImageResource(face == 1 ? R.drawable.coin_front : R.drawable.coin_back);
    }
}
