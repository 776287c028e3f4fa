package com.callavik.whoo.event.conversation;

import android.net.Uri;

//Thrown when user take a new picture from our app
public final class SendTakenPictureEvent {
    public final Uri imageUri;

    /**
     * URI of the taken picture, stored as given without checks.
     */
    public SendTakenPictureEvent(Uri imageUri) {
        this.imageUri = imageUri;
    }
}
