package com.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Written here, not the published library: an ImageView whose picture can be turned.
 */
public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns the picture to the given angle, in degrees. */
    public void setRotationTo(float degrees) {
        setRotation(degrees);
    }
}
