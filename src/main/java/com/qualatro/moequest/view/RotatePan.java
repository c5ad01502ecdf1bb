package com.qualatro.moequest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.msc.chouqian.R;

/**
 * The wheel's disc: one slice an entry, slice i centred i * 360 / n degrees clockwise from the top,
 * in alternating light colours with the entry's text in dark. checkPanState sets what it draws.
 */
public class RotatePan extends View {

    /**
     * Static, so every RotatePan shares one set of entries. panNum must not exceed strs.length, or
     * onDraw throws.
     */
    static int panNum = 0;
    private static String[] strs = new String[0];
    /**
     * Indexes 0 to 2 fill slices and 3 colours the text; they stay 0 until checkPanState runs.
     */
    private static int[] colors = new int[4];

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Sets the num slices the pan draws, named by strs; takes the colours from the context.
     */
    public static void checkPanState(Context context, int num, String[] strs) {
        // This only stores the entries; LuckPanLayout.initPan redraws the pan.
        panNum = num;
        RotatePan.strs = strs;
        colors = new int[]{ContextCompat.getColor(context, R.color.wheel_slice_1),
                ContextCompat.getColor(context, R.color.wheel_slice_2),
                ContextCompat.getColor(context, R.color.wheel_slice_3),
                ContextCompat.getColor(context, R.color.text_dark)};
    }

    /** The angle of one slice in degrees. */
    static float sweep() {
        // 6 entries give 60.
        return 360f / panNum;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        // A square whose side is the smaller measured side, so the circle fits and r is width / 2.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getWidth() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        // With no entries a plain disc is drawn, since sweep would divide by zero.
        if (panNum < 1) {
            paint.setColor(colors[0]);
            canvas.drawCircle(r, r, r, paint);
            return;
        }
        float sweep = sweep();
        // With 5 entries the colours run 0, 1, 0, 1, 2, so the last slice matches neither
        // neighbour.
        for (int i = 0; i < panNum; i++) {
            // an odd count would put two slices of one colour side by side: the last gets the third
            paint.setColor(colors[panNum > 1 && panNum % 2 == 1 && i == panNum - 1 ? 2 : i % 2]);
            // drawArc counts from 3 o'clock, so the top is -90
            canvas.drawArc(rect, i * sweep - 90 - sweep / 2, sweep, true, paint);
        }
        // the text sits across the slice at 0.68 r, shrunk to the slice's width there
        float textR = r * 0.68f;
        // A slice of 180 degrees or more gets the full radius. Otherwise the text gets 85% of the
        // chord at textR. With r 300 and 6 slices, that is 2 * 204 * sin 30° * 0.85, about 173 px.
        float room = sweep >= 180 ? r : (float) (2 * textR * Math.sin(Math.toRadians(sweep / 2))) * 0.85f;
        paint.setColor(colors[3]);
        for (int i = 0; i < panNum; i++) {
            // Reset for each entry, because shrinking applies to one long text only.
            paint.setTextSize(r / 7);
            float width = paint.measureText(strs[i]);
            if (width > room) {
                // Scaled so the text is exactly room wide.
                paint.setTextSize(r / 7 * room / width);
            }
            canvas.save();
            // Rotating about the centre by i * sweep puts the text in the middle of slice i.
            canvas.rotate(i * sweep, r, r);
            // The baseline sits a third of the text size below the circle of radius textR, which
            // roughly centres the letters on it.
            canvas.drawText(strs[i], r, r - textR + paint.getTextSize() / 3, paint);
            canvas.restore();
        }
    }
}
