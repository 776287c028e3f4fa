package com.callavik.whoo.event.main;

import com.callavik.whoo.model.conversation.ConversationEntry;

/**
 * Event used when ListViewItemClickListener had been used in
 * conversation list fragment.
 */
public final class ConversationItemSelectedEvent {
    /**
     * Holds the entry passed in, without copying it or checking it for null.
     */
    public final ConversationEntry conversationEntry;

    public ConversationItemSelectedEvent(ConversationEntry conversationEntry) {
        this.conversationEntry = conversationEntry;
    }
}
