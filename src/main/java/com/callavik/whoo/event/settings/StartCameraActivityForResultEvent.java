package com.callavik.whoo.event.settings;

/**
 * Event used when we want to launch camera for avatar picture.
 */
public final class StartCameraActivityForResultEvent {}
