package com.callavik.whoo.event.conversation;

import android.net.Uri;

//Thrown when user record a new audio from our app
public final class SendRecordedAudioEvent {
    public final Uri audioUri;

    /**
     * Points to the recorded file; the URI is passed on unchecked.
     */
    public SendRecordedAudioEvent(Uri audioUri) {
        this.audioUri = audioUri;
    }
}
