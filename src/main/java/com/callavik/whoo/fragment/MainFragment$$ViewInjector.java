/*
 * Binds the tab strip and view pager of a MainFragment layout to its fields by id, throwing if
 * either is missing, and clears both in reset.
 */
package com.callavik.whoo.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.callavik.whoo.R;

public class MainFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.callavik.whoo.fragment.MainFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_fragment_pager_sliding_tabs_strip, "field 'pagerSlidingTabStrip'");
    target.pagerSlidingTabStrip = (com.callavik.whoo.views.WhooSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.main_fragment_view_pager, "field 'viewPager'");
    target.viewPager = (android.support.v4.view.ViewPager) view;
  }

  /**
   * Nulls the view fields so the fragment keeps no views from a torn-down layout.
   */
  public static void reset(com.callavik.whoo.fragment.MainFragment target) {
    target.pagerSlidingTabStrip = null;
    target.viewPager = null;
  }
}
