/*
 * Displays the terms page in a WebView once the fragment's view exists, loading the address
 * supplied by the injected Urls and tinting the WebView background with a color resolved through
 * ResourceUtils.
 */
package com.callavik.whoo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;

import butterknife.InjectView;

import com.callavik.whoo.R;
import com.callavik.whoo.fragment.base.WhooFragment;
import com.callavik.whoo.utils.ResourceUtils;
import com.callavik.whoo.utils.Urls;

import javax.inject.Inject;

public class TermsAndPrivacyFragment extends WhooFragment {

  private static final String TAG = "whoo_" + TermsAndPrivacyFragment.class.getName();

  @Inject protected Urls urls;
  @Inject protected ResourceUtils resourceUtils;

  @InjectView(R.id.terms_conditions_web_view) protected WebView webView;

  public static TermsAndPrivacyFragment newInstance() {
    return new TermsAndPrivacyFragment();
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    String termsUrl = urls.getTermsUrl();
    webView.loadUrl(termsUrl);

    webView.getSettings();

    webView.setBackgroundColor(resourceUtils.getColor(R.color.whoo_base_mid));
  }

  /**
   * The layout returned here must contain terms_conditions_web_view, because the view injector
   * requires that view and fails if it is missing.
   */
  @Override protected Integer getLayoutResourceID() {
    return R.layout.fragment_settings_terms;
  }
}
