package com.callavik.whoo.event.settings;

import android.support.v4.util.ArrayMap;

import com.callavik.whoo.model.conversation.ConversationEntry;

/**
 * Event used when we will actually give order for unblocking
 * user from settings screen.
 */

public class UnblockUserFromSettingsEvent {

    /**
     * Both references are kept as given; the map is shared with the caller rather than copied.
     */
    public final ConversationEntry conversationEntry;
    public final ArrayMap<String, String> map;

    public UnblockUserFromSettingsEvent(ConversationEntry conversationEntry, ArrayMap<String, String> map){
        this.conversationEntry = conversationEntry;
        this.map = map;
    }
}
