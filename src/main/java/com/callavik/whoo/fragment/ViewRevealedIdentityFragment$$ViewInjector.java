/*
 * Wires ViewRevealedIdentityFragment to its layout: inject looks up four required views and stores
 * them in the fragment's image and text fields, then attaches a click handler to the OK button
 * that calls dismiss; reset nulls the four fields again.
 */
package com.callavik.whoo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.callavik.whoo.R;

public class ViewRevealedIdentityFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.callavik.whoo.fragment.ViewRevealedIdentityFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_reveal_confirmation_avatar_image, "field 'fakeImageView'");
    target.fakeImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_revealed_identity_real_image, "field 'realImageView'");
    target.realImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_revealed_identity_true_name, "field 'realNameTextView'");
    target.realNameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_revealed_identity_text_view, "field 'revealTextExplanation'");
    target.revealTextExplanation = (TextView) view;
    // The OK button is kept in no field, so reset has nothing to clear for it; the debouncing
    // listener drops taps that arrive before it re-enables, so a double tap calls dismiss once.
    view = finder.findRequiredView(source, R.id.reveal_identity_ok_button, "method 'dismiss'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.dismiss();
        }
      });
  }

  public static void reset(com.callavik.whoo.fragment.ViewRevealedIdentityFragment target) {
    target.fakeImageView = null;
    target.realImageView = null;
    target.realNameTextView = null;
    target.revealTextExplanation = null;
  }
}
