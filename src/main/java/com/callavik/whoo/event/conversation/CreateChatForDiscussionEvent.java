/*
 * Immutable carrier pairing a user XMPP identifier with a discussion id, both unvalidated.
 */
package com.callavik.whoo.event.conversation;

public final class CreateChatForDiscussionEvent {

    public final String userXMPP;
    public final String discussionID;

    public CreateChatForDiscussionEvent(String userXMPP, String discussionID) {
        this.userXMPP = userXMPP;
        this.discussionID = discussionID;
    }
}
