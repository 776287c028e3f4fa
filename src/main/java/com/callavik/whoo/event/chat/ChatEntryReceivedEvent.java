/*
 * Immutable carrier for one received chat entry, plus an optional blocked flag. The flag is left
 * null when the one-argument constructor is used, so receivers must null-check it before unboxing.
 */
package com.callavik.whoo.event.chat;

import com.callavik.whoo.model.conversation.ChatEntry;

//Thrown when a new chat message is received
public final class ChatEntryReceivedEvent {
    public final ChatEntry chatEntry;
    public final Boolean blocked;

    public ChatEntryReceivedEvent(ChatEntry chatEntry) {
        this.chatEntry = chatEntry;
        this.blocked = null;
    }

    public ChatEntryReceivedEvent(ChatEntry chatEntry, boolean blocked) {
        this.chatEntry = chatEntry;
        this.blocked = blocked;
    }
}
