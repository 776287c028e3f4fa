package com.callavik.whoo.event.choosedisguise;

/**
 * Event generated when a parameter of the disguise is changed
 */
public final class DisguiseParametersChangedEvent {
    public final String screenName;
    public final String avatarImageName;

    /**
     * Both values are always supplied together, even if only one parameter changed.
     */
    public DisguiseParametersChangedEvent(String screenName, String avatarImageName) {
        this.screenName = screenName;
        this.avatarImageName = avatarImageName;
    }
}
