/*
 * Adds nothing to LinearLayout but its two constructors, so its children and orientation come from
 * the XML that declares it.
 */
package com.garleza.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A horizontal row that holds chips.
 */
public class ChipView extends LinearLayout {
    public ChipView(Context context) {
        super(context);
    }

    public ChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
