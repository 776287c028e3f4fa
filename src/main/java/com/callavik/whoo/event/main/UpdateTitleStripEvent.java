package com.callavik.whoo.event.main;

/**
 * Event used when title stip needs to be updated.
 */
public final class UpdateTitleStripEvent {}
