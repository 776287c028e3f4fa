/*
 * Shows the user's conversations and keeps the list in step with bus events. A refresh asks the
 * controller for every conversation; the results come back as a ConversationListFetchEndEvent and
 * go into the adapter. Filtering runs as prepare, filter by query, results, and dismiss, and the
 * results share the same display path. Dismissing filtering, a received chat entry, or a deletion
 * triggers a refetch. A long press starts a selection mode from a context menu whose action
 * deletes the selected conversations.
 */
package com.callavik.whoo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.callavik.whoo.R;
import com.callavik.whoo.adapters.filters.ConversationsFilter;
import com.callavik.whoo.adapters.listview.ConversationsAdapter;
import com.callavik.whoo.controllers.ConversationsController;
import com.callavik.whoo.event.chat.ChatEntryReceivedEvent;
import com.callavik.whoo.event.main.ConversationItemSelectedEvent;
import com.callavik.whoo.event.main.ConversationListFetchEndEvent;
import com.callavik.whoo.event.main.ConversationListFilterEvent;
import com.callavik.whoo.event.main.DismissConversationFilteringEvent;
import com.callavik.whoo.event.main.PrepareForFilteringEvent;
import com.callavik.whoo.event.main.UpdateTitleStripEvent;
import com.callavik.whoo.fragment.base.BusFragment;
import com.callavik.whoo.handlers.ListViewSelectionHandler;
import com.callavik.whoo.model.conversation.ConversationEntry;
import com.callavik.whoo.views.RoundedListView;

import java.util.List;

import javax.inject.Inject;

public class ConversationsFragment extends BusFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "whoo_" + ConversationsFragment.class.getName();

    @Inject
    protected ConversationsController conversationsController;

    @Inject
    protected ConversationsAdapter conversationsAdapter;

    @Inject
    protected ConversationsFilter conversationsFilter;

    @InjectView(R.id.fragment_main_conversation_list)
    protected RoundedListView roundedListView;

    @InjectView(R.id.conversation_list_empty_instruction)
    protected RelativeLayout conversationEmptyContainer;

    @InjectView(R.id.conversation_list_main_container)
    protected LinearLayout conversationListContainer;

    private ListViewSelectionHandler<ConversationEntry> selectionHandler;


    public static ConversationsFragment newInstance() {
        return new ConversationsFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is attached once per view; later data reaches the list through addNewData
        // rather than by setting a new adapter.
        roundedListView.setAdapter(conversationsAdapter);
        roundedListView.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        conversationsController.getAllConversations();

        // A fresh selection handler is built and given to the adapter on every resume, replacing
        // the previous one.
        selectionHandler = new ConversationListSelectionHandler();
        conversationsAdapter.setListViewSelectionHandler(selectionHandler);
    }

    @Override
    protected Integer getLayoutResourceID() {
        return R.layout.fragment_main_messages;
    }

    // Bus events part
    @Subscribe
    public void on(ChatEntryReceivedEvent event) {
        conversationsController.getAllConversations();
    }

    @Subscribe
    public void on(ConversationListFetchEndEvent event) {
        // Plain fetches and filter results both end in handleFetchedData, so the empty-state
        // toggle works the same for both.
        handleFetchedData(event.conversationEntries);
    }

    // Filtering bus events
    @Subscribe
    public void on(ConversationsFilter.ConversationFilterResultEvent event) {
        handleFetchedData(event.conversationEntries);
    }

    @Subscribe
    public void on(ConversationListFilterEvent event) {
        conversationsFilter.filter(event.query);
    }

    @Subscribe
    public void on(PrepareForFilteringEvent event) {
        conversationsFilter.initForQuery();
    }

    @Subscribe
    public void on(DismissConversationFilteringEvent event) {
        conversationsFilter.releaseResources();
        conversationsController.getAllConversations();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list position is passed straight to the adapter to get the entry that is posted.
        eventBus.post(new ConversationItemSelectedEvent(conversationsAdapter.getItem(position)));
    }

    /**
     * The adapter's count after adding the data decides the layout: zero shows the
     * empty-instruction container and hides the list, and anything else does the opposite.
     */
    private void handleFetchedData(List<ConversationEntry> conversationEntries) {
        conversationsAdapter.addNewData(conversationEntries);

        if (conversationsAdapter.getCount() == 0) {
            conversationEmptyContainer.setVisibility(View.VISIBLE);
            conversationListContainer.setVisibility(View.GONE);
        } else {
            conversationEmptyContainer.setVisibility(View.GONE);
            conversationListContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Curved list mode is turned off while items are being selected and turned back on when the
     * action runs or the action mode collapses.
     */
    private class ConversationListSelectionHandler
            extends ListViewSelectionHandler<ConversationEntry> {

        public ConversationListSelectionHandler() {
            super(ConversationsFragment.this, roundedListView,
                    conversationsAdapter, R.menu.conversation_list_context_menu);
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            roundedListView.setCurvedMode(false);
            return super.onItemLongClick(parent, view, position, id);
        }

        @Override
        public boolean onAction(ActionMode mode, MenuItem item) {
            // selectionHandler is the outer field set in onResume, which holds this handler. A
            // refetch follows the deletion so the deleted rows drop out of the list.
            conversationsController.deleteConversations(selectionHandler.getSelectedItems());
            reset();
            conversationsController.getAllConversations();
            roundedListView.setCurvedMode(true);

            eventBus.post(new UpdateTitleStripEvent());
            return true;
        }

        @Override
        protected void onActionModeCollapse() {
            super.onActionModeCollapse();
            roundedListView.setCurvedMode(true);
        }
    }

}
