// Stand-in for the Facebook Android SDK's com.facebook.share.model.ShareLinkContent (sign-in
// service; see README, "stubs/").
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent extends ShareContent {

    private final Uri contentUrl;
    private final Uri imageUrl;
    private final String contentDescription;

    private ShareLinkContent(final Builder builder) {
        this.contentUrl = builder.contentUrl;
        this.imageUrl = builder.imageUrl;
        this.contentDescription = builder.contentDescription;
    }

    /**
     * This is the only getter here; the SDK class also has getters for the image URL and the
     * description, which this stub stores but never exposes.
     */
    public Uri getContentUrl() {
        return contentUrl;
    }

    public static final class Builder {

        private Uri contentUrl;
        private Uri imageUrl;
        private String contentDescription;

        public Builder setContentUrl(final Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setImageUrl(final Uri imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setContentDescription(final String contentDescription) {
            this.contentDescription = contentDescription;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
