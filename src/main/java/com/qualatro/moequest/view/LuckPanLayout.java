package com.qualatro.moequest.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.msc.chouqian.R;

import java.util.Random;

/**
 * The wheel: holds the RotatePan, its rim and the go button, and draws the pointer at the top of
 * the pan. rotate spins the pan and reports the slice that stops under the pointer.
 */
public class LuckPanLayout extends FrameLayout {

    /**
     * Full turns added to each spin before the stopping angle.
     */
    private static final int TURNS = 6;
    private static final int DURATION = 4000;

    private RotatePan rotatePan;
    private AnimationEndListener animationEndListener;
    private ValueAnimator animator;
    private Random random = new Random();
    private Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path pointerPath = new Path();

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointerPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The last RotatePan child is used. Without one, rotatePan stays null and the other
        // methods throw.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RotatePan) {
                rotatePan = (RotatePan) getChildAt(i);
            }
        }
    }

    public void setAnimationEndListener(AnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    /** Redraws the pan after its entries changed. */
    public void initPan() {
        rotatePan.invalidate();
    }

    /**
     * Spins the pan TURNS times and more, starting after delayTime ms, and stops it with slice pos
     * (a random one when pos is -1) under the pointer; then tells the listener that slice.
     */
    public void rotate(int pos, int delayTime) {
        // A tap during a spin is ignored, so the running spin's result stands.
        if (animator != null && animator.isRunning()) {
            return;
        }
        float sweep = RotatePan.sweep();
        if (pos < 0) {
            // Needs panNum above 0, since nextInt throws IllegalArgumentException for 0.
            pos = random.nextInt(RotatePan.panNum);
        }
        // slice pos is under the pointer when the pan is turned by -pos * sweep; stop anywhere inside it
        float end = (TURNS + 1) * 360 - pos * sweep + (random.nextFloat() - 0.5f) * sweep * 0.8f;
        // For example, with 6 slices (sweep 60) and pos 2, end is 2520 - 120 ± 24. The pan stops
        // between 2376 and 2424, that is 216 to 264 mod 360. The ± 0.4 sweep keeps the stop a
        // tenth of a slice from either edge.
        animator = ValueAnimator.ofFloat(rotatePan.getRotation() % 360, end);
        animator.setStartDelay(delayTime);
        animator.setDuration(DURATION);
        // Decelerate so the pan slows into its stop instead of halting.
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotatePan.setRotation((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationEndListener != null) {
                    // The slice is read back from the final angle, which lies inside slice pos.
                    animationEndListener.endAnimation(slice(rotatePan.getRotation()));
                }
            }
        });
        rotatePan.invalidate();
        animator.start();
    }

    /** The slice under the pointer when the pan is turned clockwise by angle degrees. */
    private int slice(float angle) {
        float sweep = RotatePan.sweep();
        // Turning the pan clockwise by angle brings the point at -angle under the pointer; angle
        // 2400 gives top 120.
        float top = (360 - angle % 360) % 360;
        // Adding sweep/2 is needed because slice i spans i * sweep ± sweep/2. With sweep 60, top
        // 120 gives 2. Top 350 gives 6, which % panNum folds back to 0.
        return (int) ((top + sweep / 2) / sweep) % RotatePan.panNum;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The pointer is drawn after the children, so it lies over the pan and rim.
        super.dispatchDraw(canvas);
        // the pointer: a triangle over the top of the pan, pointing at its centre
        float cx = (rotatePan.getLeft() + rotatePan.getRight()) / 2f;
        float top = rotatePan.getTop();
        float size = rotatePan.getWidth() / 10f;
        pointerPath.reset();
        // For a 500 px pan, size is 50. The base is 50 px wide, about 16.7 px above the pan's top,
        // and the tip is 50 px inside it.
        pointerPath.moveTo(cx - size / 2, top - size / 3);
        pointerPath.lineTo(cx + size / 2, top - size / 3);
        pointerPath.lineTo(cx, top + size);
        pointerPath.close();
        canvas.drawPath(pointerPath, pointerPaint);
    }

    public interface AnimationEndListener {
        void endAnimation(int position);
    }
}
