package com.callavik.whoo.event.revealedidentity;

/**
 * Event used when viewing revealed identity should be dismissed.
 */

public final class RevealedIdentityViewedDismissEvent {}
