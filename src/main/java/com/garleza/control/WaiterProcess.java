/*
 * Shows a dimmed overlay with a centred spinner and a caption while work is in progress. It starts
 * invisible; StartLoading sets the caption, cancels any hide still pending and shows the overlay,
 * while StopLoading posts a hide one second later through a Handler bound to the thread that
 * created the view.
 */
package com.garleza.control;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garleza.R;

public class WaiterProcess extends RelativeLayout {
    Context context;
    TextView textView;
    ProgressBar pb;
    ImageView iv;
    /**
     * new Handler() binds to the creating thread's Looper, so the delayed hide runs on that
     * thread, which must have a Looper, such as the main thread.
     */
    private Handler timer1Second = new Handler();

    public WaiterProcess(Context context) {
        super(context);
        this.context = context;
        setVisibility(INVISIBLE);
        INITCONTROL();
    }

    public WaiterProcess(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setVisibility(INVISIBLE);
        INITCONTROL();
    }

    int idFinder = 1;

    /**
     * Returns the first id from idFinder upward that no view under this overlay uses; only the
     * progress bar needs one, for the caption's BELOW rule.
     */
    private int findId() {
        View fidView = findViewById(idFinder);
        if (fidView == null) {
            return idFinder;
        } else {
            do
                fidView = findViewById(++idFinder);
            while (fidView != null);
            return idFinder;
        }
    }

    private void INITCONTROL() {
        setBackgroundResource(R.color.gray);
        setAlpha(0.9f);

        RelativeLayout.LayoutParams progressBarLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressBarLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        pb = new ProgressBar(context);
        pb.setId(findId());
        pb.setClickable(false);
        pb.setLayoutParams(progressBarLayoutParams);
        this.addView(pb);

        textView = new TextView(context);
        // Default caption, also restored by StartLoading when it is given an empty message.
        textView.setText("Đang tải...");
        RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textViewLayoutParams.addRule(RelativeLayout.BELOW, pb.getId());
        textView.setClickable(false);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(textViewLayoutParams);
        this.addView(textView);

        // Swallow clicks so the views underneath stay untouched while loading
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public void StartLoading() {
        StartLoading("");
    }

    /**
     * Hides after one second, unless StartLoading comes first and cancels the pending hide.
     */
    public void StopLoading() {
        timer1Second.postDelayed(new Runnable() {
            @Override
            public void run() {
                // GONE hides the overlay and also removes its space from the parent's layout,
                // unlike the INVISIBLE it starts with.
                setVisibility(GONE);
            }
        }, 1000);
    }

    public void StartLoading(String msg) {
        if (msg.equals("")) textView.setText("Đang tải...");
        else textView.setText(msg);
        // A null token makes removeCallbacksAndMessages drop every pending runnable on this
        // handler, so a hide posted by an earlier StopLoading cannot close the overlay after it is
        // shown again.
        timer1Second.removeCallbacksAndMessages(null);
        setVisibility(VISIBLE);
    }
}
