/*
 * Declares the API, avatar, terms and banner addresses, so callers can use this interface instead
 * of fixed strings.
 */
package com.callavik.whoo.utils;

public interface Urls {

    String getUnsecureBaseApiUrl();

    String getSecureBaseApiUrl();

    String getAvatarImageUrl(String fbUid);

    String getAvatarImageUrlLarge(String fbUid);

    String getTermsUrl();

    public String getWhooBannerUrl();

}
