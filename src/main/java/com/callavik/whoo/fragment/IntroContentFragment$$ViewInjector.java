/*
 * Binds the text and logo views of an IntroContentFragment layout to its fields by view id, and
 * clears both fields again in reset.
 */
package com.callavik.whoo.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.callavik.whoo.R;

public class IntroContentFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.callavik.whoo.fragment.IntroContentFragment target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.intro_main_frag_text, "field 'introText'");
    target.introText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.intro_whoo_logo, "field 'introLogoImage'");
    target.introLogoImage = (android.widget.ImageView) view;
  }

  public static void reset(com.callavik.whoo.fragment.IntroContentFragment target) {
    target.introText = null;
    target.introLogoImage = null;
  }
}
