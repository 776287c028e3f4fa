package com.callavik.whoo.event.settings;

/**
 * Event used when process of logging from Settings is ended. It is used in
 * SettingsActFragment for properly show loading dialog.
 */

public final class LogOutProcessFinishedEvent {
    /**
     * Result of the logout process; the event carries no error detail.
     */
    public final boolean success;
    public LogOutProcessFinishedEvent(boolean success){
        this.success = success;
    }
}
