package com.callavik.whoo.event.settings;

/**
 * Event used when we want to share our card (user) to Facebook.
 */

public final class ShareToFacebookEvent {}
