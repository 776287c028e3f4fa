/*
 * Immutable carrier for a server confirmation of a chat message. It pairs the discussion id and
 * the confirmation id with a new message id and a resulting entry status. All four values are
 * stored exactly as passed, and none is checked for null.
 */
package com.callavik.whoo.event.chat;

import com.callavik.whoo.model.conversation.ChatEntry;

/**
 * Events send when we receive a confirmation from our chat server
 */
public final class ChatMessageConfirmationEvent {
    public final String discussionId;
    public final String confirmationId;
    public final String newMessageId;
    public final ChatEntry.Status status;

    public ChatMessageConfirmationEvent(String discussionId, String confirmationId, String newMessageId,
                                        ChatEntry.Status status) {
        this.discussionId = discussionId;
        this.confirmationId = confirmationId;
        this.newMessageId = newMessageId;
        this.status = status;
    }
}
