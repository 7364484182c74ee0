/*
 * Builds one square icon view per adapter page inside a LinearLayout and keeps the icons'
 * transparency in step with the pager. setViewPager must be called first: it fills the row,
 * registers a page-change listener and marks the current page. After that, setCurrentItem, a tap
 * or a swipe all end in select.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

/**
 * Written here, not the published library: a row of icons, one per page of a ViewPager whose
 * adapter is an IconPagerAdapter. The current page's icon is shown solid, the others faded;
 * tapping an icon turns to its page.
 */
public class IconPageIndicator extends HorizontalScrollView {
    /**
     * This is the scroll view's only child; icons go into it rather than into the scroll view,
     * which holds a single child.
     */
    private final LinearLayout iconsLayout;
    private ViewPager viewPager;

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconsLayout = new LinearLayout(context);
        addView(iconsLayout);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // The pager's adapter must implement IconPagerAdapter, or this cast throws.
        IconPagerAdapter adapter = (IconPagerAdapter) pager.getAdapter();
        // This is 48 dp in pixels, so at density 2.0 each icon is 96 by 96.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        // Clearing the row first keeps a second call from doubling the icons.
        iconsLayout.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int page = i;
            ImageView icon = new ImageView(getContext());
            icon.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A resource ID of 0 means the page has no drawable, so Glide loads the page's URL
            // into the icon instead.
            if (adapter.getIconResId(i) != 0) {
                icon.setImageResource(adapter.getIconResId(i));
            } else {
                Glide.with(getContext()).load(adapter.getIconULR(i)).into(icon);
            }
            icon.setOnClickListener(v -> viewPager.setCurrentItem(page));
            iconsLayout.addView(icon);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // The starting page is marked here, because the listener fires only on later changes.
        select(pager.getCurrentItem());
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        select(item);
    }

    private void select(int item) {
        for (int i = 0; i < iconsLayout.getChildCount(); i++) {
            iconsLayout.getChildAt(i).setAlpha(i == item ? 1f : 0.4f);
        }
    }
}
