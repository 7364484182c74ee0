package com.baoyz.swipemenulistview;

/**
 * Written here, not the published library: the swipe menu of the rows of one view type.
 */
public class SwipeMenu {
    private final int viewType;

    public SwipeMenu(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }
}
