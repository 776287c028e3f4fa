/*
 * Immutable upload result holding a success flag and the resulting file URL.
 */
package com.callavik.whoo.event.conversation;

public final class PictureUploadedEvent {
    public final boolean success;
    public final String fileUrl;

    public PictureUploadedEvent(boolean success, String fileUrl) {
        this.success = success;
        this.fileUrl = fileUrl;
    }
}
