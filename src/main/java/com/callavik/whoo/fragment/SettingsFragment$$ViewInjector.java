/*
 * Binds the settings ViewPager and its PagerTabStrip from the layout, failing with the quoted
 * field description if either id is missing; reset nulls both.
 */
package com.callavik.whoo.fragment;

import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.callavik.whoo.R;

public class SettingsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SettingsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.settings_view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.settings_pager_title_strip, "field 'pagerTabStrip'");
    target.pagerTabStrip = (PagerTabStrip) view;
  }

  public static void reset(SettingsFragment target) {
    target.viewPager = null;
    target.pagerTabStrip = null;
  }
}
