/*
 * Builds a selector from three children: a check icon on the left that starts invisible, an arrow
 * icon on the right, and a centred label between them. The item list comes from the
 * comma-separated Items attribute, which defaults to a single entry, and the label starts on the
 * first item. Tapping the arrow opens a popup menu of the items; choosing one copies its title
 * into the label and calls the item listener. Tapping the label briefly fades the check icon in
 * and out and then calls the click listener stored by the overridden setOnClickListener.
 */
package com.garleza.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garleza.R;
import com.garleza.utility.NumberUtil;

public class ProDropDownButton extends RelativeLayout {
    Context context;
    TextViewFontAwesome choose;
    TextView display;
    TextViewFontAwesome state;
    View line;
    String Items = "Nothing";
    int idFinder = 1;
    String[] arItem;
    PopupMenu popup;
    private OnClickListener listenerItemClick = null;
    private OnClickListener listenerClick = null;

    public ProDropDownButton(Context context) {
        super(context);
        this.context = context;
        Init(null);
    }

    public ProDropDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init(attrs);
    }

    /**
     * Each call happens after the previous child has been given its id and added, so choose, state
     * and display end up with distinct ids.
     */
    public int findId() {
        while (findViewById(idFinder) != null) {
            idFinder++;
        }
        return idFinder;
    }

    private void Init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ProDropDownButton);
            String items = ta.getString(R.styleable.ProDropDownButton_Items);
            // keep the default list when the attribute is not set
            if (items != null) Items = items;
            ta.recycle();
        }
        this.setPadding(NumberUtil.convertDipToPixels(context,5), 0, NumberUtil.convertDipToPixels(context,5), 0);
        // The width of 50 is in raw pixels, not dp, so the icon's size varies with screen density.
        LayoutParams lp = new LayoutParams(50, LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        choose = new TextViewFontAwesome(context);
        choose.setId(findId());
        choose.setText("\uf0d7");
        choose.setLayoutParams(lp);
        choose.setGravity(Gravity.CENTER);
        choose.setTextColor(context.getResources().getColor(R.color.white));
        choose.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.large_text_size));
        choose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The menu is built once, on the first tap, from arItem. Init fills arItem before
                // any tap can happen, and the menu's contents stay fixed after that.
                if (popup == null) {
                    popup = new PopupMenu(context, v);
                    for (int i = 0; i < arItem.length; i++)
                        popup.getMenu().add(arItem[i]);
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            display.setText(item.getTitle());
                            if (listenerItemClick != null) {
                                // The listener receives the arrow view, not the menu item; callers
                                // read the chosen title through GetValue.
                                listenerItemClick.onClick(v);
                            }
                            // Returning true marks the menu click as handled.
                            return true;
                        }
                    });
                }
                popup.show();
            }
        });
        this.addView(choose);

        lp = new LayoutParams(50, LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        state = new TextViewFontAwesome(context);
        state.setId(findId());
        // At alpha 0 the icon is invisible but still laid out, so the label keeps its offset from
        // the left edge.
        state.setAlpha(0);
        state.setText("\uf00c");
        state.setLayoutParams(lp);
        state.setGravity(Gravity.CENTER);
        state.setTextColor(context.getResources().getColor(R.color.red));
        state.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.large_text_size));
        this.addView(state);

        // Splits the item string on commas. For example, "Red,Green" gives two items, and any
        // spaces around the commas stay in the titles.
        arItem = Items.split(",");

        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Together with the RIGHT_OF rule below, this keeps the label between the left icon and
        // the arrow.
        lp.addRule(RelativeLayout.LEFT_OF, choose.getId());
        lp.addRule(RelativeLayout.RIGHT_OF, state.getId());
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        display = new TextView(context);
        display.setId(findId());
        display.setText(arItem[0]);
        display.setGravity(Gravity.CENTER);
        display.setTextColor(context.getResources().getColor(R.color.white));
        display.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.small_text_size));
        display.setLayoutParams(lp);
        display.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // withEndAction needs API 16. On older versions the fade is skipped, but the click
                // listener still runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    state.animate().alpha(1).setDuration(500).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // The icon fades in over 500ms and then back out over 1000ms.
                            state.animate().alpha(0).setDuration(1000);
                        }
                    });
                }
                if (listenerClick != null) listenerClick.onClick(v);
            }
        });
        this.addView(display);
    }

    public String GetValue() {
        return (String) display.getText();
    }

    public void setItemClickListener(OnClickListener listenerItemClick) {
        this.listenerItemClick = listenerItemClick;
    }

    /**
     * This stores the listener only for the label and never calls super, so a tap on the container
     * itself triggers nothing.
     */
    @Override
    public void setOnClickListener(OnClickListener listenerClick) {
        this.listenerClick = listenerClick;
    }

}
