/*
 * Image view that swaps between two drawables as a touch goes down and ends. setImages must be
 * called before the first touch; otherwise the swaps set null images.
 */
package com.qualatro.moequest.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Image button that shows its "on" image while pressed and its "off" image once released.
 */
public class TouchImageView extends ImageView {

    private Drawable onImage;

    private Drawable offImage;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable, so super.onTouchEvent consumes ACTION_DOWN and the later UP and CANCEL events
        // still reach this view.
        setClickable(true);
    }

    public void setImages(Drawable onImage, Drawable offImage) {
        this.onImage = onImage;
        this.offImage = offImage;
        setImageDrawable(offImage);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setImageDrawable(onImage);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setImageDrawable(offImage);
                break;
            default:
                break;
        }
        // Passing every event on keeps click listeners and the pressed state working.
        return super.onTouchEvent(event);
    }
}
