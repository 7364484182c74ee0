package com.baoyz.swipemenulistview;

/**
 * Written here, not the published library: fills the swipe menu of a list row.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
