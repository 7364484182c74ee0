/*
 * Makes every instance draw its text in one icon typeface read from the app's assets. The typeface
 * is loaded once into a static field and shared by all instances, whichever constructor built
 * them.
 */
package com.garleza.control;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the FontAwesome icon font (assets/fontawesome-webfont.ttf); its text is the icon's
 * code point, e.g. \uf060.
 */
public class TextViewFontAwesome extends TextView {
    private static Typeface font;

    public TextViewFontAwesome(Context context) {
        super(context);
        init();
    }

    public TextViewFontAwesome(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewFontAwesome(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // It is loaded on the first construction, and later views reuse the same Typeface instead
        // of reading the asset again.
        if (font == null) {
            font = Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");
        }
        setTypeface(font);
    }
}
