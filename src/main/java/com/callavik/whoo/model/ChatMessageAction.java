/*
 * Every kind of incoming chat message the app tells apart. Content messages come in TEXT, IMAGE
 * and VOICE variants, with one group for each sender role and host state: anonymous host, revealed
 * host, revealed but unseen host, and guest writing to an anonymous or a revealed host.
 */
package com.callavik.whoo.model;

/**
 * What an incoming XMPP message asks the app to do, as classified by
 * {@link com.callavik.whoo.chat.ChatMessageParser#getMessageAction}.
 */
public enum ChatMessageAction {
    /** Nothing to do. */
    EMPTY_ACTION,
    /** The server accepted a message we sent. */
    SERVER_DELIVERY_CONFIRMATION,
    /** The peer read a message we sent. */
    USER_READ_CONFIRMATION,

    CHAT_ANONYMOUS_HOST_SENDS_TEXT,
    CHAT_ANONYMOUS_HOST_SENDS_IMAGE,
    CHAT_ANONYMOUS_HOST_SENDS_VOICE,

    CHAT_HOST_REVEALS_IDENTITY,

    CHAT_REVEALED_HOST_SENDS_TEXT,
    CHAT_REVEALED_HOST_SENDS_IMAGE,
    CHAT_REVEALED_HOST_SENDS_VOICE,

    /** The host has revealed itself, and the guest has not viewed the identity yet. */
    CHAT_REVEALED_UNSEEN_SENDS_TEXT,
    CHAT_REVEALED_UNSEEN_SENDS_IMAGE,
    CHAT_REVEALED_UNSEEN_SENDS_VOICE,

    CHAT_GUEST_SENDS_TEXT_TO_ANONYMOUS,
    CHAT_GUEST_SENDS_IMAGE_TO_ANONYMOUS,
    CHAT_GUEST_SENDS_VOICE_TO_ANONYMOUS,

    CHAT_GUEST_SENDS_TEXT_TO_REVEALED,
    CHAT_GUEST_SENDS_IMAGE_TO_REVEALED,
    CHAT_GUEST_SENDS_VOICE_TO_REVEALED,

    /**
     * The last three carry no content; each names a guest action, and two of them share one value.
     */
    CHAT_GUEST_BLOCK_ANONYMOUS_USER,
    CHAT_GUEST_GUESS_FAIL_OR_UNBLOCK,
    CHAT_GUEST_GUESS_SUCCESS_OR_VIEW_REVEALED
}
