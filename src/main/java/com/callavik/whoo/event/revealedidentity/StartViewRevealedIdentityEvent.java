/*
 * Wraps the conversation entry whose revealed identity should be shown; the final reference cannot
 * be replaced after construction.
 */
package com.callavik.whoo.event.revealedidentity;

import com.callavik.whoo.model.conversation.ConversationEntry;

/**
 * Event used to start viewing revealed identity.
 */
public final class StartViewRevealedIdentityEvent {
    public final ConversationEntry conversationEntry;

    public StartViewRevealedIdentityEvent(ConversationEntry conversationEntry) {
        this.conversationEntry = conversationEntry;
    }
}
