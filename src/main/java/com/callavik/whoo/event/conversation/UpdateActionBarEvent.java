/*
 * Immutable carrier for the conversation entry that the action bar should reflect.
 */
package com.callavik.whoo.event.conversation;

import com.callavik.whoo.model.conversation.ConversationEntry;

public final class UpdateActionBarEvent {
    public final ConversationEntry conversationEntry;

    public UpdateActionBarEvent(ConversationEntry conversationEntry) {
        this.conversationEntry = conversationEntry;
    }
}
