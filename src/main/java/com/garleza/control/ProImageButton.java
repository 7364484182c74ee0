/*
 * Image button with a white background that turns light grey while it is pressed, configured
 * entirely through its single constructor. Clicks are delivered by a touch listener rather than
 * the standard click handling: the supplied listener runs when the finger lifts, and every touch
 * event is consumed.
 */
package com.garleza.control;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garleza.R;

public class ProImageButton extends ImageButton {
    private OnTouchListener listener = null;

    /**
     * Applies fit-centre scaling, 5px padding, the image and a white background. The layout params
     * and tag are applied only when they are not null.
     */
    private void Contructor(final Context context, int ResID
            , LinearLayout.LayoutParams lp
            , String Tag
            , final OnClickListener onClick
    ) {
        this.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.setPadding(5,5,5,5);
        this.setImageResource(ResID);
        this.setBackgroundColor(context.getResources().getColor(R.color.white));
        if(lp!=null) this.setLayoutParams(lp);
        if(Tag!=null) this.setTag(Tag);
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Shows the pressed state on finger-down and restores white on both up and cancel,
                // so an aborted press does not leave the button grey.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundColor(context.getResources().getColor(R.color.lightgrey));
                } else if(event.getAction() == MotionEvent.ACTION_UP){
                    v.setBackgroundColor(context.getResources().getColor(R.color.white));
                }else if(event.getAction() == MotionEvent.ACTION_CANCEL){
                    v.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
                // The click fires on any finger-up, with no check that the finger is still over
                // the button, and never on cancel.
                if (event.getAction() == MotionEvent.ACTION_UP){
                    if(onClick!=null) onClick.onClick(v);
                }
                // Returning true consumes every event, so the view's own click and long-click
                // handling never runs.
                return true;
            }
        });
    }

    public ProImageButton(final Context context, int ResID
            , LinearLayout.LayoutParams lp
            , String Tag
            , final OnClickListener onClick) {
        super(context);
        Contructor(context,ResID
                ,lp
                ,Tag
                ,onClick);
    }

    public void setItemClickListener(OnTouchListener listener) {
        this.listener = listener;
    }

}
