package com.callavik.whoo.event.conversation;

//This event is triggered when reveal process is finished
public final class RevealConfirmationEvent {
    public final boolean success;
    public final boolean errorOccurred;

    /**
     * Defaults errorOccurred to false, so a plain failure is not reported as an error.
     */
    public RevealConfirmationEvent(boolean success) {
        this(success, false);
    }

    public RevealConfirmationEvent(boolean success, boolean errorOccurred) {
        this.success = success;
        this.errorOccurred = errorOccurred;
    }
}
