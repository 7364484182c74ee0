/*
 * TextView that can draw a horizontal line through the vertical middle of each text line, shrink
 * its text until it fits a given height, and render HTML. The stroke paint and the rectangle used
 * for line bounds are created once at construction and reused on every draw.
 */
package com.garleza.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.garleza.R;
import com.garleza.utility.Common;
import com.garleza.utility.GlideImageGetter;

public class ProTextView extends TextView {

    /**
     * Off by default. The setter does not call invalidate, so a change appears only on the next
     * redraw.
     */
    Boolean ShowMiddleLine = false;

    public Boolean GetShowMiddleLine(){return ShowMiddleLine;}
    public void SetShowMiddleLine(Boolean val){ShowMiddleLine = val;}

    public ProTextView(Context context) {
        super(context, null);
        _context = context;
        INIT(null);
    }

    public ProTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _context = context;
        INIT(attrs);
    }

    private Rect mRect;
    private Paint mPaint;

    private Context _context;

    private void INIT(AttributeSet attrs){
        mRect = new Rect();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);
        mPaint.setColor(getResources().getColor(R.color.gray));
    }

    /**
     * Lowers the text size 1px at a time until Common.measureElement reports a height below
     * MaxHeight at MaxWidth, stopping once the size reaches 2px. For example, text starting at
     * 14px that first fits at 11px takes three steps, measuring at 14, 13, 12 and then 11.
     */
    public void AutoScaleToFix(int MaxWidth, int MaxHeight){
        float fTextSize = this.getTextSize();
        while (true) {
            Point pt = Common.measureElement(getContext(), fTextSize, this.getText().toString(), MaxWidth);
            if (pt.y < MaxHeight)
                break;
            fTextSize -= 1;
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTextSize);
            if(fTextSize<=2){
                break;
            }
        }
    }

    public void setHTML(String strHTML){
        // On API 24 and later, images in the HTML are loaded through GlideImageGetter; earlier
        // versions parse the HTML without an image getter.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            this.setText(Html.fromHtml(strHTML, new GlideImageGetter(_context, this), null));
        } else {
            this.setText(Html.fromHtml(strHTML));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(ShowMiddleLine) {
            final int lineCount = getLineCount();
            final Rect rect = mRect;
            final Paint paint = mPaint;
            for (int i = 0; i < lineCount; i++) {
                getLineBounds(i, rect);
                // Takes the vertical midpoint of the line bounds; for example, top 40 and bottom
                // 60 give 50.
                int baseline = rect.top + (rect.bottom - rect.top) / 2;
                // Widening by the padding on each side makes the line span the padded width, not
                // just the text.
                canvas.drawLine(rect.left - getPaddingLeft(), baseline, rect.right + getPaddingRight(), baseline, paint);
            }
        }
        // The middle lines are drawn before the text, so the text is painted over them.
        super.onDraw(canvas);
    }
}
