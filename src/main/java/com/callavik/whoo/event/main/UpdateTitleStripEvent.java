package com.callavik.whoo.event.main;

/**
 * Event used when title strip needs to be updated.
 */
public final class UpdateTitleStripEvent {}
