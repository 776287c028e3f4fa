/*
 * Wraps ChatEntryDao to save, update, query and delete chat entries. Most methods forward to the
 * DAO on the caller's thread. The save helpers build a ChatEntry stamped with the current time,
 * store it and return it. Per-discussion fetches and deletes are queued as runnables on one static
 * HandlerThread that all instances share, so they run one at a time in posting order. A fetch's
 * result comes back only as a ChatEntryListFetchEndEvent posted from that thread.
 */
package com.callavik.whoo.controllers;

import android.os.Handler;
import android.os.HandlerThread;

import com.callavik.whoo.database.dao.ChatEntryDao;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.event.chat.ChatEntryListFetchEndEvent;
import com.callavik.whoo.model.ChatMessageType;
import com.callavik.whoo.model.conversation.ChatEntry;

import java.util.List;

import javax.inject.Inject;

/**
 * Most calls hit the DAO on the caller's thread. Only getMessageForDiscussion and
 * deleteMessagesForDiscussion run on the worker thread, in the order they were posted.
 */
public class ChatEntryController {

    private static final String TAG = "whoo_" + ChatEntryController.class.getName();
    private static final String THREAD_NAME = "ChatEntryControlThread";
    private final ChatEntryDao dao;
    private final EventBus eventBus;
    private final Handler threadHandler;
    /**
     * One worker thread for every controller instance (each injection builds one), started once
     * and kept for the life of the process.
     */
    private static final HandlerThread THREAD = new HandlerThread(THREAD_NAME);

    static {
        // Started in the static initializer so the thread is alive before any constructor asks for
        // its looper; getLooper on a HandlerThread that was never started returns null.
        THREAD.start();
    }

    @Inject
    public ChatEntryController(final ChatEntryDao dao, final EventBus eventBus) {
        this.dao = dao;
        this.eventBus = eventBus;

        // Every instance builds its own Handler, but all of them feed the single static THREAD's
        // looper, so work from every controller shares one queue.
        threadHandler = new Handler(THREAD.getLooper());
    }

    public List<ChatEntry> getAllChatEntries() {
        return dao.getAllChatEntries();
    }

    public void deleteAllMessages() {
        dao.deleteAllMessages();
    }

    public boolean doesChatEntryExist(final String discussionID, String xmppMessageID) {
        return dao.doesChatEntryExist(discussionID, xmppMessageID);
    }

    public void saveChatEntry(ChatEntry chatEntry) {
        dao.saveChatEntry(chatEntry);
    }

    public ChatEntry saveChatEntry(final String discussionID, final String message, final ChatMessageType type,
            final boolean isMessageOwner) {
        // The timestamp is taken at save time rather than supplied by the caller, and the same
        // object handed to the DAO is returned.
        final long timestamp = System.currentTimeMillis();
        final ChatEntry entry = new ChatEntry(discussionID, message, timestamp, type, isMessageOwner);

        dao.saveChatEntry(entry);
        return entry;
    }

    public ChatEntry saveTextChatEntry(final String discussionID, final String message,
            final boolean isMessageOwner) {
        final long timestamp = System.currentTimeMillis();
        final ChatEntry entry = new ChatEntry(discussionID, message, timestamp, ChatMessageType.TEXT, isMessageOwner);
        dao.saveChatEntry(entry);
        return entry;
    }

    public void updateChatEntry(ChatEntry chatEntry) {
        dao.updateChatEntry(chatEntry);
    }

    public ChatEntry saveBlockUnblockUserChatEntry(final String discussionID, final String message) {
        final long timestamp = System.currentTimeMillis();
        // Block and unblock notices are stored as SYSTEM entries with isMessageOwner set to true.
        final ChatEntry entry = new ChatEntry(discussionID, message, timestamp, ChatMessageType.SYSTEM, true);
        dao.saveChatEntry(entry);
        return entry;
    }

    public void setMessageStatus(String discussionId, String confirmationId, String newConfirmationId, ChatEntry.Status status) {
        dao.setMessageStatus(discussionId, confirmationId, newConfirmationId, status);
    }

    public void setMessageStatus(String newMessageId, ChatEntry.Status status) {
        dao.setMessageStatus(newMessageId, status);
    }

    public void getMessageForDiscussion(final String discussionID) {
        // Returns at once. Callers get the list only by subscribing to ChatEntryListFetchEndEvent,
        // which is posted from the worker thread, not the caller's.
        threadHandler.post(new MessageFetcher(dao, eventBus, discussionID));
    }

    public void deleteMessagesForDiscussion(final String discussionID) {
        // Deletion is queued behind any earlier fetch, and no event announces when it has
        // finished.
        threadHandler.post(new MessageDeleter(dao, discussionID));
    }

    private static final class MessageDeleter implements Runnable {

        private final ChatEntryDao dao;
        private final String discussionId;

        private MessageDeleter(ChatEntryDao dao, String discussionId) {
            this.dao = dao;
            this.discussionId = discussionId;
        }

        @Override
        public void run() {
            dao.deleteMessagesFromDiscussion(discussionId);
        }
    }

    private static final class MessageFetcher implements Runnable {

        private final ChatEntryDao dao;
        private final EventBus eventBus;
        private final String discussionId;

        private MessageFetcher(ChatEntryDao dao, EventBus eventBus, String discussionId) {
            this.dao = dao;
            this.eventBus = eventBus;
            this.discussionId = discussionId;
        }

        @Override
        public void run() {
            final List<ChatEntry> messages = dao.getMessagesFromConversation(discussionId);
            eventBus.post(new ChatEntryListFetchEndEvent(messages));
        }
    }
}
