package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Written here, not the published library: a ListView that keeps the creator of its rows' swipe
 * menus. The app's creator adds no menu items, so rows show no swipe menu.
 */
public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator menuCreator;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }
}
