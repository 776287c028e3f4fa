package com.callavik.whoo.event.main;

/**
 * Event used when item from ViewPager has been selected.
 */
public final class MainViewPagerPageSelectedEvent {
    /**
     * Page index as passed in, with no range check against the page count.
     */
    public final int position;

    public MainViewPagerPageSelectedEvent(int position) {
        this.position = position;
    }
}
