package com.callavik.whoo.event.intro;

//Sent when registration process is complete
public final class RegistrationProcessEndEvent {
    /**
     * Carries only the outcome, with no details of any failure.
     */
    public final boolean success;

    public RegistrationProcessEndEvent(boolean success) {
        this.success = success;
    }
}
