/*
 * Binds the guess-result layout's views to GuessUserFragment's fields and wires the OK button to
 * its dismiss method; inject fills the fields from a source view or activity, and reset clears
 * them again.
 */
package com.callavik.whoo.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.callavik.whoo.R;

public class GuessUserFragment$$ViewInjector {
  /**
   * Each lookup throws if the id is missing from the source, naming the field in its message, and
   * a view of another widget type fails on the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.callavik.whoo.fragment.GuessUserFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_guess_user_fake_picture, "field 'fakePictureImageView'");
    target.fakePictureImageView = (ImageView)view;
    view = finder.findRequiredView(source, R.id.fragment_guess_user_real_picture, "field 'realUserPicture'");
    target.realUserPicture = (ImageView)view;
    view = finder.findRequiredView(source, R.id.fragment_guess_user_success_text, "field 'successFailureTextView'");
    target.successFailureTextView = (TextView)view;
    view = finder.findRequiredView(source, R.id.fragment_guess_user_subtext, "field 'subTextView'");
    target.subTextView = (TextView)view;
    view = finder.findRequiredView(source, R.id.fragment_guess_user_ok_button, "field 'okButton' and method 'dismiss'");
    target.okButton = (Button)view;
    // The debouncing listener ignores a click that arrives before the previous click's handling
    // has finished.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.dismiss();
        }
      })
      ;
  }

  /**
   * Nulls every bound view field so the fragment stops referencing views of the discarded layout.
   */
  public static void reset(com.callavik.whoo.fragment.GuessUserFragment target) {
    target.fakePictureImageView = null;
    target.realUserPicture = null;
    target.successFailureTextView = null;
    target.subTextView = null;
    target.okButton = null;
  }
}
