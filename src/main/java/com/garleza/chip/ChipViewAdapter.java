package com.garleza.chip;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Says how each chip of a ChipView looks: its layout, its colours and its background.
 */
public abstract class ChipViewAdapter {
    private final Context context;

    public ChipViewAdapter(Context context) {
        this.context = context;
    }

    public abstract int getLayoutRes(int position);

    public abstract void onLayout(View view, int position);

    public abstract int getBackgroundColor(int position);

    public abstract int getBackgroundColorSelected(int position);

    public abstract int getBackgroundRes(int position);

    protected int getColor(int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }
}
