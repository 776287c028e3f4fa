package com.callavik.whoo.event.conversation;

//This event is sent when the conversation status is changed to update conversation menu
public final class InvalidateConversationMenuEvent {
}
