package com.callavik.whoo.event.main;

import com.callavik.whoo.model.conversation.ConversationEntry;

import java.util.List;

/**
 * Event used when conversation list fragment had finished fetching conversations
 * from database.
 */
public final class ConversationListFetchEndEvent {
    /**
     * The list reference is kept as passed, so later changes to that list show here.
     */
    public final List<ConversationEntry> conversationEntries;

    public ConversationListFetchEndEvent(List<ConversationEntry> conversationEntries) {
        this.conversationEntries = conversationEntries;
    }
}
