package com.viewpagerindicator;

/**
 * Written here, not the published library: a pager adapter that gives each page an icon, as a
 * picture's URL or a drawable resource.
 */
public interface IconPagerAdapter {
    String getIconULR(int index);

    int getIconResId(int index);

    int getCount();
}
