package com.callavik.whoo.event.settings;

/**
 * Event used when we have clicked "Unblock" button in settings for concrete
 * position.
 */

public final class UnblockButtonClickedEvent {
    /**
     * Position in the blocked list as passed in, with no range check.
     */
    public final int position;

    public UnblockButtonClickedEvent(int position){
        this.position = position;
    }
}
