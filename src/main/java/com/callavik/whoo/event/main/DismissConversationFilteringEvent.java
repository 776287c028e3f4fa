package com.callavik.whoo.event.main;

/**
 * Event used when our conversation list is rendered in filtering mode and
 * we want to dismiss it.
 */
public final class DismissConversationFilteringEvent {}
