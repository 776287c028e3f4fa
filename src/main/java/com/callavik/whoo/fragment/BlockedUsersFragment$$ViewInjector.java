/*
 * Binds BlockedUsersFragment's list and empty-message fields to the views with matching ids found
 * in source; reset clears both references.
 */
package com.callavik.whoo.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.callavik.whoo.R;

public class BlockedUsersFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.callavik.whoo.fragment.BlockedUsersFragment target, Object source) {
    View view;
    // The quoted field description is what ButterKnife reports when the required view is absent
    // from source.
    view = finder.findRequiredView(source, R.id.settings_blocked_users_list, "field 'blockedUsersListView'");
    target.blockedUsersListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.settings_blocked_users_empty_list_message, "field 'emptyListTextView'");
    target.emptyListTextView = (TextView) view;
  }

  public static void reset(com.callavik.whoo.fragment.BlockedUsersFragment target) {
    target.blockedUsersListView = null;
    target.emptyListTextView = null;
  }
}
