/*
 * Binds the two images, the confirmation text and the two buttons of a RevealConfirmationFragment
 * from its layout. Cancel clicks go to buttonCancelPressed and confirm clicks to
 * buttonConfirmPressed. Each lookup goes through findRequiredView, which fails with the quoted
 * description when the id is absent. reset nulls all five fields.
 */
package com.callavik.whoo.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.callavik.whoo.R;

public class RevealConfirmationFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RevealConfirmationFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_reveal_confirmation_avatar_image, "field 'fakePicture'");
    target.fakePicture = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_reveal_confirmation_real_image, "field 'realPicture'");
    target.realPicture = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_reveal_confirmation_text, "field 'confirmationText'");
    target.confirmationText = (TextView) view;
    // The same view is stored in cancelButton and also given the click listener; the listener
    // debounces rapid repeat taps.
    view = finder.findRequiredView(source, R.id.reveal_confirmation_cancel_button, "field 'cancelButton' and method 'buttonCancelPressed'");
    target.cancelButton = (Button) view;
    // target is final so the anonymous listener can capture it. The listener can call the
    // protected method because both classes share a package.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.buttonCancelPressed();
        }
      });
    view = finder.findRequiredView(source, R.id.reveal_confirmation_confirm_button, "field 'confirmButton' and method 'buttonConfirmPressed'");
    target.confirmButton = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.buttonConfirmPressed();
        }
      });
  }

  /**
   * Clears the references so the fragment keeps no destroyed views.
   */
  public static void reset(RevealConfirmationFragment target) {
    target.fakePicture = null;
    target.realPicture = null;
    target.confirmationText = null;
    target.cancelButton = null;
    target.confirmButton = null;
  }
}
