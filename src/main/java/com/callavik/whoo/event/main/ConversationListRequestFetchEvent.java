package com.callavik.whoo.event.main;

/**
 * Event used to request new conversation list.
 */
public final class ConversationListRequestFetchEvent {}
