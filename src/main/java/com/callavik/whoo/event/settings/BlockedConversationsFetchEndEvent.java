package com.callavik.whoo.event.settings;

import com.callavik.whoo.model.conversation.ConversationEntry;

import java.util.List;

/**
 * Event used when we have successfully fetched blocked conversations from database.
 */

public final class BlockedConversationsFetchEndEvent {
    /**
     * Stored by reference, so changes the caller makes to the list later stay visible here.
     */
    public final List<ConversationEntry> blockedConversations;
    public BlockedConversationsFetchEndEvent(List<ConversationEntry> blockedConversations){
        this.blockedConversations = blockedConversations;
    }
}
