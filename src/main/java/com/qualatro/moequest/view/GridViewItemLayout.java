package com.qualatro.moequest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root of one lot cell in the set-lots grid: holds the card and its delete icon, and marks the
 * grid's children that are lot cells.
 */
public class GridViewItemLayout extends FrameLayout {

    public GridViewItemLayout(Context context, AttributeSet attrs) {
        // Has no behaviour of its own; its type is what marks a child as a lot cell.
        super(context, attrs);
    }
}
