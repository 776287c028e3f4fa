package com.callavik.whoo.event.settings;

/**
 * Event used to inform when our avatar picture has been uploaded to server
 * and we have successfully received its url.
 */
public final class AvatarPictureSentToServerEndEvent {
    /**
     * Only this flag is carried; the received url is not part of the event.
     */
    public final boolean success;

    public AvatarPictureSentToServerEndEvent(final boolean success) {
        this.success = success;
    }
}
