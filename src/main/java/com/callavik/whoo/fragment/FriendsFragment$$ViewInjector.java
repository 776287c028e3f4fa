/*
 * Binds the fragment's layout views to its fields and routes clicks to its handlers. inject looks
 * up six required views by id in source, casts each one to its field type, and attaches listeners
 * to the share button and the list. reset clears those same six fields.
 */
package com.callavik.whoo.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.callavik.whoo.R;

public class FriendsFragment$$ViewInjector {
  @SuppressWarnings("ResourceType")
  public static void inject(final ButterKnife.Finder finder, final com.callavik.whoo.fragment.FriendsFragment target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // for that error message.
    view = finder.findRequiredView(source, R.id.friends_list_empty_container, "field 'friendsEmptyListContainer'");
    target.friendsEmptyListContainer = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.friends_quickscroll_container, "field 'friendsListContainer'");
    target.friendsListContainer = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.friends_fragment_share_button, "field 'shareButton' and method 'onShareButtonClick'");
    target.shareButton = (android.widget.Button) view;
    ((android.view.View)view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        // Called through the debouncing listener, which ignores further clicks until the main
        // thread has run again, so a double tap triggers one share.
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onShareButtonClick(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_friends_list_view, "field 'friendsListView' and method 'onListItemClick'");
    target.friendsListView = (com.callavik.whoo.views.RoundedListView) view;
    ((android.widget.AdapterView<?>)view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          // Only the position p2 is passed on, and the fragment maps it to a friend through its
          // adapter.
          target.onListItemClick(
            p2
          );
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_friends_alphabet_track, "field 'friendsAlphabetTrack'");
    target.friendsAlphabetTrack = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.friends_list_remaining_guesses, "field 'remainingGuesses'");
    target.remainingGuesses = (android.widget.TextView) view;
  }

  /**
   * Nulls every view field that inject set, so the fragment keeps no references to a discarded
   * view tree.
   */
  public static void reset(com.callavik.whoo.fragment.FriendsFragment target) {
    target.friendsEmptyListContainer = null;
    target.friendsListContainer = null;
    target.shareButton = null;
    target.friendsListView = null;
    target.friendsAlphabetTrack = null;
    target.remainingGuesses = null;
  }
}
