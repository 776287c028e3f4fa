/*
 * Binds the nine view fields of GuessesFragment to views found in a source object through a
 * ButterKnife Finder. It also attaches click handlers to the avatar image and the Facebook share
 * button. reset nulls the same nine fields so the fragment drops its view references. Each lookup
 * is required: a missing ID makes findRequiredView throw. The quoted description names the field
 * and method in that error, so the layout must contain every ID listed here.
 */
package com.callavik.whoo.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.callavik.whoo.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A class to inject views and callbacks in com.callavik.whoo.fragment.GuessesFragment
 */
public class GuessesFragment$$ViewInjector {
  /**
   * The target parameter is final so the anonymous click listeners can call back into the same
   * fragment instance.
   */
  public static void inject(final ButterKnife.Finder finder, final GuessesFragment target, Object source) {
    View view;
    // The view variable is reused for each lookup. Each result is cast to the field's declared
    // type, so a layout widget of a different class fails with a ClassCastException here.
    view = finder.findRequiredView(source, R.id.fragment_manage_profile_user_full_name, "field 'userFullName'");
    target.userFullName = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_manage_profile_image_container, "field 'avatarContainer'");
    target.avatarContainer = view;
    view = finder.findRequiredView(source, R.id.fragment_manage_profile_avatar_image, "field 'profileAvatarImage' and method 'avatarImageClicked'");
    target.profileAvatarImage = (ImageView) view;
    // DebouncingOnClickListener drops further clicks until the current one has been posted
    // through. A quick double tap therefore opens one dialog, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.avatarImageClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.settings_picture_progress, "field 'pictureUploadProgress'");
    target.pictureUploadProgress = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.fragment_manage_profile_remaining_guesses, "field 'remainingGuesses'");
    target.remainingGuesses = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_manage_profile_facebook_share, "field 'facebookShareButton' and method 'facebookShareButtonClicked'");
    target.facebookShareButton = (Button) view;
    // The share button gets the same debounced listener, so a fast double tap posts one share
    // event.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.facebookShareButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_manage_profile_status_dot_container, "field 'statusDotContainer'");
    target.statusDotContainer = view;
    view = finder.findRequiredView(source, R.id.fragment_manage_profile_status_dot, "field 'statusDot'");
    target.statusDot = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_manage_profile_status_text, "field 'statusText'");
    target.statusText = (TextView) view;
  }

  /**
   * Only the fields are cleared here. The click listeners set in inject remain on the views and
   * still refer to the fragment.
   */
  public static void reset(GuessesFragment target) {
    target.userFullName = null;
    target.avatarContainer = null;
    target.profileAvatarImage = null;
    target.pictureUploadProgress = null;
    target.remainingGuesses = null;
    target.facebookShareButton = null;
    target.statusDotContainer = null;
    target.statusDot = null;
    target.statusText = null;
  }
}
