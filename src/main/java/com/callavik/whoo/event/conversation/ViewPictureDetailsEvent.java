/*
 * Immutable carrier for one picture URL to be shown in detail.
 */
package com.callavik.whoo.event.conversation;

public final class ViewPictureDetailsEvent {
    public final String pictureUrl;

    public ViewPictureDetailsEvent(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
