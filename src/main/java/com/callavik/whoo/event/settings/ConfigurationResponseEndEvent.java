package com.callavik.whoo.event.settings;

/**
 * Event used when ConfigurationResponseReceiver has ended its work and
 * has received ConfigurationResponse from server.
 */

public class ConfigurationResponseEndEvent {
    /**
     * Not final, so the flag can still be changed after the event is created.
     */
    public boolean success;

    public ConfigurationResponseEndEvent(boolean success){
        this.success = success;
    }
}
