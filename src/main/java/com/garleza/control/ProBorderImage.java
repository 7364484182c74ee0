/*
 * An ImageButton subclass that adds nothing beyond a plain code-only constructor.
 */
package com.garleza.control;

import android.content.Context;
import android.widget.ImageButton;

public class ProBorderImage extends ImageButton {

	public ProBorderImage(Context context) {
        super(context);
    }
}
