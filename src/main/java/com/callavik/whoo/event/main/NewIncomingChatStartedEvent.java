package com.callavik.whoo.event.main;

/**
 * Event used when another roster has been added to ChatListener.
 * It is used for closing 'right' representation of MessageActFragment
 * and replacement it into 'left' window - with list of conversations.
 */
public final class NewIncomingChatStartedEvent {}
