/*
 * Immutable result of an audio upload, holding a success flag, the remote URL and the local file
 * Uri.
 */
package com.callavik.whoo.event.conversation;

import android.net.Uri;

public final class AudioUploadedEvent {
    public final boolean success;
    public final String audioUrl;
    public final Uri audioFileUri;

    /**
     * Shorthand for a failure: success is false and both the URL and the Uri are null.
     */
    public AudioUploadedEvent() {
        this.success = false;
        this.audioUrl = null;
        this.audioFileUri = null;
    }

    public AudioUploadedEvent(boolean success, String audioUrl, Uri audioFileUri) {
        this.success = success;
        this.audioUrl = audioUrl;
        this.audioFileUri = audioFileUri;
    }
}
