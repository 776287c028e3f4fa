package com.callavik.whoo.event.intro;

/**
 * This event is sent when the user has registered on whoo, but not on xmpp server
 */
public final class LaunchLoginActivityEvent {
}
