package com.callavik.whoo.event.intro;

/**
 * This event is sent when user grant access to Facebook, but not required READ permissions
 */
public final class PermissionsNotGrantedEvent {
}
