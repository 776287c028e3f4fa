/*
 * Binds the fields of BlockedConversationsAdapter.ViewHolder to views in a row layout by id, and
 * wires the unblock button to the holder's handler; reset releases those references.
 */
package com.callavik.whoo.adapters.listview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.callavik.whoo.R;

public class BlockedConversationsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BlockedConversationsAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails if the id is not found in the source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.adapter_blocked_user_item_picture, "field 'blockedUserImage'");
    target.blockedUserImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.adapter_blocked_user_nickname, "field 'blockedUserNickname'");
    target.blockedUserNickname = (TextView) view;
    view = finder.findRequiredView(source, R.id.adapter_blocked_user_unblock_button, "field 'unblockButton' and method 'unblockButtonPressed'");
    target.unblockButton = (Button) view;
    // The debouncing listener drops taps that come in quick succession, so a fast double tap does
    // not post a second unblock event.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.unblockButtonPressed();
        }
      });
  }

  /**
   * Only the field references are cleared; the click listener stays attached to the button.
   */
  public static void reset(BlockedConversationsAdapter.ViewHolder target) {
    target.blockedUserImage = null;
    target.blockedUserNickname = null;
    target.unblockButton = null;
  }
}
