/*
 * Binds the fragment's webView field to the required terms_conditions_web_view view found through
 * the finder, and reset clears that field so the fragment no longer holds the view.
 */
package com.callavik.whoo.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.callavik.whoo.R;

public class TermsAndPrivacyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.callavik.whoo.fragment.TermsAndPrivacyFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.terms_conditions_web_view, "field 'webView'");
    target.webView = (WebView) view;
  }

  public static void reset(com.callavik.whoo.fragment.TermsAndPrivacyFragment target) {
    target.webView = null;
  }
}
