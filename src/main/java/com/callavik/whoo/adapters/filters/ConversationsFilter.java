/*
 * Searches conversations off the main thread. All work is posted to one HandlerThread, so
 * initForQuery's load, each filter and releaseResources run strictly in call order, and the cached
 * list is never read and written at the same time. filter matches against the list loaded by the
 * last initForQuery and posts the matches on the event bus from the worker thread;
 * releaseResources drops the cache, and a later filter reloads it.
 */
package com.callavik.whoo.adapters.filters;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.callavik.whoo.controllers.ConversationsController;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.model.conversation.ConversationEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Filters the conversation list while the search is open. {@link #initForQuery()} takes the
 * conversations once; each {@link #filter(String)} posts the conversations whose shown name or
 * nickname contains the query (ignoring case) as a {@link ConversationFilterResultEvent}. The work
 * runs in order on one worker thread.
 */
public class ConversationsFilter {

    private static final String TAG = "whoo_" + ConversationsFilter.class.getName();

    private final ConversationsController conversationsController;
    private final EventBus eventBus;
    private final Handler threadHandler;

    /**
     * Only touched on the worker thread.
     */
    private List<ConversationEntry> conversations;

    @Inject
    public ConversationsFilter(ConversationsController conversationsController, EventBus eventBus) {
        this.conversationsController = conversationsController;
        this.eventBus = eventBus;

        HandlerThread workerThread = new HandlerThread("ConversationsFilterThread");
        workerThread.start();
        // The Handler is bound to the worker's looper, so every posted Runnable runs there, one
        // after another.
        threadHandler = new Handler(workerThread.getLooper());
    }

    public void initForQuery() {
        threadHandler.post(new Runnable() {
            @Override
            public void run() {
                // Loaded once per search, so each keystroke filters the same snapshot instead of
                // reading all conversations again.
                conversations = conversationsController.getAllConversationsSync();
            }
        });
    }

    public void filter(final String query) {
        threadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (conversations == null) {
                    // A query without initForQuery, or after releaseResources.
                    conversations = conversationsController.getAllConversationsSync();
                }
                eventBus.post(new ConversationFilterResultEvent(filterConversations(query)));
            }
        });
    }

    public void releaseResources() {
        threadHandler.post(new Runnable() {
            @Override
            public void run() {
                conversations = null;
            }
        });
    }

    private List<ConversationEntry> filterConversations(String query) {
        List<ConversationEntry> result = new ArrayList<>();
        // Trimmed and lower-cased with the default locale, like the names in contains; a null or
        // blank query matches everything. Example: " Ann " becomes "ann" and matches a display
        // name of "Joanne".
        String lowerCaseQuery = query == null ? "" : query.trim().toLowerCase(Locale.getDefault());
        for (ConversationEntry conversationEntry : conversations) {
            if (TextUtils.isEmpty(lowerCaseQuery)
                    || contains(conversationEntry.getDisplayName(), lowerCaseQuery)
                    || contains(conversationEntry.getNickName(), lowerCaseQuery)) {
                result.add(conversationEntry);
            }
        }
        return result;
    }

    private static boolean contains(String text, String lowerCaseQuery) {
        // A null name never matches a non-empty query.
        return text != null && text.toLowerCase(Locale.getDefault()).contains(lowerCaseQuery);
    }

    /**
     * The conversations that match the last query.
     */
    public static final class ConversationFilterResultEvent {
        /**
         * Each filter call builds a new list.
         */
        public final List<ConversationEntry> conversationEntries;

        public ConversationFilterResultEvent(List<ConversationEntry> conversationEntries) {
            this.conversationEntries = conversationEntries;
        }
    }
}
