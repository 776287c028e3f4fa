/*
 * Binds four TextViews from the countdown layout to the fragment's fields by view id, and clears
 * them again. inject looks up each id in source through the finder; findRequiredView fails when a
 * view is absent, and the quoted string names the field in that error. reset sets all four fields
 * back to null.
 */
package com.callavik.whoo.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.callavik.whoo.R;

public class GuessesCountdownFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.callavik.whoo.fragment.GuessesCountdownFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guesses_countdown_remaining_guesses, "field 'remainingGuesses'");
    // The cast assumes the view with this id is a TextView; any other widget type throws
    // ClassCastException here.
    target.remainingGuesses = (TextView) view;
    view = finder.findRequiredView(source, R.id.guesses_countdown_message, "field 'countdownMessage'");
    target.countdownMessage = (TextView) view;
    view = finder.findRequiredView(source, R.id.guesses_countdown_timer, "field 'countdownTimerTextView'");
    target.countdownTimerTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.guesses_countdown_subtext, "field 'countdownSubtext'");
    target.countdownSubtext = (TextView) view;
  }

  public static void reset(com.callavik.whoo.fragment.GuessesCountdownFragment target) {
    target.remainingGuesses = null;
    target.countdownMessage = null;
    target.countdownTimerTextView = null;
    target.countdownSubtext = null;
  }
}
