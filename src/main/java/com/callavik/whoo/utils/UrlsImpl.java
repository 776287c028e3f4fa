/*
 * Builds app URLs from two base addresses that JVM system properties can override, falling back to
 * built-in defaults. Avatar URLs append the ID as a query parameter: normal size on the plain-HTTP
 * base and large size on the HTTPS base.
 */
package com.callavik.whoo.utils;

public class UrlsImpl implements Urls {
    private static final String UNSECURE_BASE_API_URL = "http://api.chatapp.example/";
    private static final String SECURE_BASE_API_URL = "https://api.chatapp.example/";
    private static final String TERMS_SUFFIX_URL = "api/terms/";
    private final static String WHOO_BANNER_URL = "http://www.chatapp-site.example/assets/art/facebook-sharingAndroid.jpg";

    public String getUnsecureBaseApiUrl() {
        // The property is read on every call, so a value set at runtime applies to every URL built
        // after it.
        return System.getProperty("whoo.api.unsecure", UNSECURE_BASE_API_URL);
    }

    public String getSecureBaseApiUrl() {
        return System.getProperty("whoo.api.secure", SECURE_BASE_API_URL);
    }

    public String getAvatarImageUrl(final String avatarId) {
        return getUnsecureBaseApiUrl() + "api/avatar/?id=" + avatarId + "&type=normal";
    }

    public String getAvatarImageUrlLarge(final String avatarId) {
        return getSecureBaseApiUrl() + "api/avatar/?id=" + avatarId + "&type=large";
    }

    @Override
    public String getTermsUrl() {
        return getSecureBaseApiUrl() + TERMS_SUFFIX_URL;
    }

    public String getWhooBannerUrl(){
        return WHOO_BANNER_URL;
    }

}
