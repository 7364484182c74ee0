/*
 * Shows a fixed Vietnamese "no data" message centred inside a RelativeLayout. DisplayBlank swaps
 * it in as the only child of a given parent.
 */
package com.garleza.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garleza.R;

public class ProBlankData extends RelativeLayout {

	Context context;
	TextView textView;

	/**
	 * Only this constructor sets the white background. The attribute-based constructors keep
	 * whatever the XML supplies.
	 */
	public ProBlankData(Context context) {
		super(context);
		this.setBackgroundResource(R.color.white);
		INIT(context);
	}

	public ProBlankData(Context context, AttributeSet attrs) {
		super(context, attrs);
		INIT(context);
	}

	public ProBlankData(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		INIT(context);
	}

	private void INIT(Context context){
		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		textView = new TextView(context);
		textView.setText("Không có dữ liệu");
		// getDimension returns pixels, and dividing by density turns them into dp before
		// setTextSize reads the value in sp. Example: 24 px at density 1.5 gives 16. The int cast
		// drops any fraction.
		int textSize = (int)(getResources().getDimension(R.dimen.medium_text_size)/ getResources().getDisplayMetrics().density);
		textView.setTextSize(textSize);
		textView.setLayoutParams(relativeParams);

		// These params belong to this view itself, so a RelativeLayout parent centres the whole
		// message block.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.setLayoutParams(layoutParams);
		this.addView(textView);
	}

	/**
	 * Removes every existing child of the parent first, so the message replaces the content
	 * instead of overlaying it. The view must not already be attached to another parent, because
	 * addView would throw then.
	 */
	public void DisplayBlank(RelativeLayout rlParent)
	{
		rlParent.removeAllViews();
		rlParent.addView(this);
	}
}
