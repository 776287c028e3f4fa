package com.callavik.whoo.event.conversation;

//sent when a chat for a discussion is no longer needed
public final class DeleteChatForDiscussionEvent {
    public final String userXMPP;

    /**
     * Identifies the chat by XMPP user only, with no discussion ID.
     */
    public DeleteChatForDiscussionEvent(String userXMPP) {
        this.userXMPP = userXMPP;
    }
}
