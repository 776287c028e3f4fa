package com.callavik.whoo.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WhooSlidingTabStripTest {

    private int unread;

    @Test
    public void tabsShowPageTitlesAndATapShowsItsPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new TitlesAdapter());
        WhooSlidingTabStrip strip = new WhooSlidingTabStrip(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.addView(strip);
        layout.addView(pager);
        activity.setContentView(layout);

        strip.setViewPager(pager);
        LinearLayout tabs = (LinearLayout) strip.getChildAt(0);
        assertEquals("Messages", ((TextView) tabs.getChildAt(0)).getText().toString());

        unread = 3;
        strip.notifyTabTitleChange();
        assertEquals("Messages (3)", ((TextView) tabs.getChildAt(0)).getText().toString());

        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    private final class TitlesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? (unread > 0 ? "Messages (" + unread + ")" : "Messages") : "Friends";
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = new View(container.getContext());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
