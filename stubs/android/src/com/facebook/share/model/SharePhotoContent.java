// Stand-in for the Facebook Android SDK's com.facebook.share.model.SharePhotoContent (sign-in
// service; see README, "stubs/").
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public final class SharePhotoContent extends ShareContent {

    /**
     * The SDK class returns these photos through getPhotos(); this stub keeps them but has no
     * getter.
     */
    private final List<SharePhoto> photos;

    private SharePhotoContent(final List<SharePhoto> photos) {
        this.photos = photos;
    }

    public static final class Builder {

        private final List<SharePhoto> photos = new ArrayList<>();

        public Builder addPhoto(final SharePhoto photo) {
            photos.add(photo);
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(new ArrayList<>(photos));
        }
    }
}
