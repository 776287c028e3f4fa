/*
 * Immutable request to play a media file by URL with two float playback parameters, pitch and
 * duration, kept unvalidated.
 */
package com.callavik.whoo.event.conversation;

public final class ConversationItemPlayMediaEvent {
    public final String fileUrl;
    public final float diracPitch;
    public final float diracDuration;

    public ConversationItemPlayMediaEvent(String fileUrl, float diracPitch, float diracDuration) {
        this.fileUrl = fileUrl;
        this.diracPitch = diracPitch;
        this.diracDuration = diracDuration;
    }

    /**
     * Prints the URL quoted and the floats in plain form, for logging.
     */
    @Override
    public String toString() {
        return "ConversationItemPlayMediaEvent{" +
                "fileUrl='" + fileUrl + '\'' +
                ", diracPitch=" + diracPitch +
                ", diracDuration=" + diracDuration +
                '}';
    }
}
