/*
 * Carries the outcome of a discussion-creation run: a success flag and the conversation entry it
 * concerns, both fixed at construction.
 */
package com.callavik.whoo.event.main;

import com.callavik.whoo.model.conversation.ConversationEntry;

/**
 * Event used when CreateDiscussionTask has ended its work.
 */

public final class CreateDiscussionEndEvent {
    public final boolean success;
    public final ConversationEntry conversationEntry;

    public CreateDiscussionEndEvent(boolean success, ConversationEntry conversationEntry) {
        this.success = success;
        this.conversationEntry = conversationEntry;
    }
}
