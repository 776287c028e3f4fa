/*
 * A ViewPager whose page scrolls run for fixed durations. The constructor uses reflection to put a
 * FixedDurationScroller into ViewPager's private scroller field. setCurrentItem then tells that
 * scroller whether the next scroll should be the long, smooth one. If the field can't be set, the
 * error is printed and the pager keeps its stock scroller.
 */
package com.callavik.whoo.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class SmoothScrollViewPager extends ViewPager {

    private final FixedDurationScroller scroller;

    public SmoothScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new FixedDurationScroller(context);
        installScroller();
    }

    private void installScroller() {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // The flag must be set before the super call, because the superclass starts the scroll
        // during that call.
        scroller.setScrollSmooth(smoothScroll);
        super.setCurrentItem(item, smoothScroll);
    }

    /**
     * Scroller with fixed durations for smooth and non-smooth item scrolls
     */
    public static class FixedDurationScroller extends Scroller {
        private boolean scrollSmooth;
        private final int SMOOTH_SCROLL_LENGTH = 550;
        private final int DEFAULT_SCROLL_LENGTH = 140;

        public FixedDurationScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        private void setScrollSmooth(boolean scrollSmooth) {
            this.scrollSmooth = scrollSmooth;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {

            // The requested duration is ignored. A smooth request is used once and then cleared,
            // so later scrolls, such as settling after a drag, take 140 ms.
            if (scrollSmooth) {
                super.startScroll(startX, startY, dx, dy, SMOOTH_SCROLL_LENGTH);
                scrollSmooth = false;
            } else {
                super.startScroll(startX, startY, dx, dy, DEFAULT_SCROLL_LENGTH);
            }
        }
    }
}
