/*
 * Immutable result of a reveal process: a nullable Boolean outcome, with an optional conversation
 * entry and chat entry.
 */
package com.callavik.whoo.event.conversation;

import com.callavik.whoo.model.conversation.ChatEntry;
import com.callavik.whoo.model.conversation.ConversationEntry;

public final class RevealProcessEndEvent {
    /**
     * This is a boxed Boolean, so it may be null; unboxing it without a check throws a
     * NullPointerException.
     */
    public final Boolean success;
    public final ConversationEntry conversationEntry;
    public final ChatEntry chatEntry;

    public RevealProcessEndEvent(Boolean success, ConversationEntry conversationEntry, ChatEntry chatEntry) {
        this.success = success;
        this.conversationEntry = conversationEntry;
        this.chatEntry = chatEntry;
    }

    /**
     * Outcome-only form; both entries stay null, so receivers must check them before use.
     */
    public RevealProcessEndEvent(Boolean success) {
        this.success = success;
        this.conversationEntry = null;
        this.chatEntry = null;
    }

    @Override
    public String toString() {
        return "RevealProcessEndEvent{" +
                "success=" + success +
                ", conversationEntry=" + conversationEntry +
                ", chatEntry=" + chatEntry +
                '}';
    }
}
