/*
 * Binds the seven views of an IntroMainFragment layout to its fields by id, wires the next
 * button's clicks to slideToNextPage, and clears all seven fields in reset. findRequiredView
 * throws when an id is missing, so every id must exist in the layout.
 */
package com.callavik.whoo.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.callavik.whoo.R;

public class IntroMainFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.callavik.whoo.fragment.IntroMainFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.intro_background_logo, "field 'introBackgroundLogo'");
    target.introBackgroundLogo = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.intro_main_frag_view_pager, "field 'mViewPager'");
    target.mViewPager = (android.support.v4.view.ViewPager) view;
    view = finder.findRequiredView(source, R.id.intro_circle_pager_indicator, "field 'circlePageIndicator'");
    target.circlePageIndicator = (com.viewpagerindicator.CirclePageIndicator) view;
    // This view is both a field and a click source, so its description names both.
    view = finder.findRequiredView(source, R.id.intro_main_frag_next_button, "field 'nextButton' and method 'slideToNextPage'");
    target.nextButton = (android.widget.Button) view;
    // The debouncing listener ignores clicks that come in quick succession after one it has just
    // handled, so a fast double tap acts only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.slideToNextPage();
        }
      });
    view = finder.findRequiredView(source, R.id.intro_privacy_text_1, "field 'privacyText1'");
    target.privacyText1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.intro_privacy_text_2, "field 'privacyText2'");
    target.privacyText2 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton'");
    target.loginButton = (com.facebook.login.widget.LoginButton) view;
  }

  /**
   * Dropping the view references leaves the fragment holding none from a destroyed layout.
   */
  public static void reset(com.callavik.whoo.fragment.IntroMainFragment target) {
    target.introBackgroundLogo = null;
    target.mViewPager = null;
    target.circlePageIndicator = null;
    target.nextButton = null;
    target.privacyText1 = null;
    target.privacyText2 = null;
    target.loginButton = null;
  }
}
