// Stand-in for the Facebook Android SDK's com.facebook.share.model.SharePhoto (sign-in service;
// see README, "stubs/").
package com.facebook.share.model;

import android.graphics.Bitmap;

public final class SharePhoto {

    private final Bitmap bitmap;

    private SharePhoto(final Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static final class Builder {

        private Bitmap bitmap;

        public Builder setBitmap(final Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(bitmap);
        }
    }
}
