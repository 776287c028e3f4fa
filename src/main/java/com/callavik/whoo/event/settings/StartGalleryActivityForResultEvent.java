package com.callavik.whoo.event.settings;

/**
 * Event used when we want to launch device gallery for avatar picture.
 */
public final class StartGalleryActivityForResultEvent {}
