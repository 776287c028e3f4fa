package com.callavik.whoo.event.main;

import com.callavik.whoo.model.conversation.ConversationEntry;

/**
 * Event used when conversation list item has been long clicked.
 */
public final class ConversationItemLongClickEvent {
    /**
     * The entry is stored as given; the constructor does no null check.
     */
    public final ConversationEntry conversationEntry;

    public ConversationItemLongClickEvent(ConversationEntry conversationEntry) {
        this.conversationEntry = conversationEntry;
    }
}
