/*
 * Immutable carrier handing a list of chat entries to receivers; the list reference is stored as
 * given.
 */
package com.callavik.whoo.event.chat;

import com.callavik.whoo.model.conversation.ChatEntry;

import java.util.List;

public final class ChatEntryListFetchEndEvent {
    public final List<ChatEntry> entries;

    public ChatEntryListFetchEndEvent(List<ChatEntry> entries) {
        this.entries = entries;
    }
}
