package com.callavik.whoo.event.main;

/**
 * Event used when app's connectivity had changed.
 */
public final class ConnectivityChangeEvent {
}
