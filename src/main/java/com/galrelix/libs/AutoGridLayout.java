package com.galrelix.libs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

/**
 * The grid of Home's tiles; HomeFragment sets its columns and rows from the screen size.
 */
public class AutoGridLayout extends GridLayout {
    public AutoGridLayout(Context context) {
        super(context);
    }

    public AutoGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
