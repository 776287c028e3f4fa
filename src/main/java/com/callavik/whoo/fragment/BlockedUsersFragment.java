/*
 * Settings screen that lists blocked conversations and lets the user unblock them. Each resume
 * asks ConversationsController for the blocked conversations. The answer arrives as a
 * BlockedConversationsFetchEndEvent, which loads the adapter and shows an animated empty-list
 * message when nothing remains. An unblock click made while online unblocks the conversation at
 * the clicked position and requests the list again, so that same event refreshes the screen.
 */
package com.callavik.whoo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.callavik.whoo.R;
import com.callavik.whoo.adapters.listview.BlockedConversationsAdapter;
import com.callavik.whoo.chat.BlockUserHelper;
import com.callavik.whoo.controllers.ConversationsController;
import com.callavik.whoo.event.settings.BlockedConversationsFetchEndEvent;
import com.callavik.whoo.event.settings.UnblockButtonClickedEvent;
import com.callavik.whoo.fragment.base.BusFragment;
import com.callavik.whoo.model.conversation.ConversationEntry;
import com.callavik.whoo.utils.AnimationUtil;
import com.callavik.whoo.utils.NetworkUtils;

import javax.inject.Inject;

public class BlockedUsersFragment extends BusFragment {

    private final static String TAG = "whoo_" + BlockedUsersFragment.class.getName();

    @InjectView(R.id.settings_blocked_users_list)
    protected ListView blockedUsersListView;

    @InjectView(R.id.settings_blocked_users_empty_list_message)
    protected TextView emptyListTextView;

    @Inject
    protected ConversationsController conversationsController;

    @Inject
    protected BlockUserHelper blockUserHelper;

    @Inject
    protected NetworkUtils networkUtils;

    @Inject
    protected BlockedConversationsAdapter blockedConversationsAdapter;

    @Inject
    protected AnimationUtil animationUtil;

    public static BlockedUsersFragment newInstance() {
        return new BlockedUsersFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is attached once per view; its data arrives later through the fetch event.
        blockedUsersListView.setAdapter(blockedConversationsAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested on each resume, so the list is reloaded whenever the screen returns to the
        // foreground.
        conversationsController.getBlockedConversations();
    }

    @Override
    protected Integer getLayoutResourceID() {
        return R.layout.fragment_settings_blocked_users;
    }

    @Subscribe
    public void on(UnblockButtonClickedEvent event) {
        if (!networkUtils.hasInternetConnection()) {
            // Offline, nothing is unblocked and the list stays as it is.
            displayNoInternetMessage();
        } else {
            // event.position indexes the adapter's current rows, so the entry is read before the
            // list is requested again below.
            ConversationEntry conversationEntry = blockedConversationsAdapter.getItem(event.position);
            blockUserHelper.unblockUserFromSettings(conversationEntry);
            conversationsController.getBlockedConversations();
        }
    }

    @Subscribe
    public void on(BlockedConversationsFetchEndEvent event) {
        blockedConversationsAdapter.addNewData(event.blockedConversations);

        int blockedCount = blockedConversationsAdapter.getCount();
        // The count is taken after addNewData, so it reflects the newly delivered list.
        if (blockedCount == 0) {
            emptyListTextView.setVisibility(View.VISIBLE);
            emptyListTextView.startAnimation(animationUtil.getDefaultAlphaAnimation());
        } else {
            // INVISIBLE hides the message but keeps its layout space, unlike GONE.
            emptyListTextView.setVisibility(View.INVISIBLE);
        }
    }
}
