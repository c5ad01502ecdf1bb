package com.qualatro.moequest.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Flips a view about the vertical axis through its centre: it turns edge-on at the half-way point
 * (where the caller swaps the face), then turns back flat, so the new face is never mirrored.
 */
public class RotateAnimation extends Animation {

    /** The whole flip; half of it, 405 ms, is when the card stands edge-on. */
    private static final long DURATION = 810;

    private final float centerX;

    private final float centerY;

    private final boolean forward;

    private Camera camera;

    /**
     * centerX, centerY: the pivot in the view's own coordinates; forward: true turns the left edge
     * away from the viewer, false the right edge.
     */
    public RotateAnimation(float centerX, float centerY, boolean forward) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.forward = forward;
        setDuration(DURATION);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // initialize runs before the first frame, so the camera exists before applyTransformation.
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // 0..90 degrees in the first half, then -90..0 in the second
        float degrees = interpolatedTime < 0.5f ? 180 * interpolatedTime : 180 * interpolatedTime - 180;
        // Negating the angle turns the other edge away; at time 0.75 the face is at 45 degrees the
        // other way, turning back.
        if (!forward) {
            degrees = -degrees;
        }
        Matrix matrix = t.getMatrix();
        // save/restore leave the camera unrotated, so each frame sets the absolute angle.
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // The pivot moves to the origin before the rotation and back after it, so the view turns
        // about (centerX, centerY), not its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
