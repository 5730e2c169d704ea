package com.caldenex.lashou.widget;

/**
 * For a ViewPager that needs icons on a page indicator.
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    /**
     * Number of pages, each with its own icon.
     */
    int getCount();
}
