package com.callavik.whoo.event.revealedidentity;

/**
 * Event used when view revealed identity is ready
 * and we populate action bar with data
 */

public class ViewRevealedIdentityPopulateActionBarEvent {

    /**
     * Unlike most events here, these fields are not final; the url argument becomes imageUrl.
     */
    public String imageUrl;
    public String displayName;

    public ViewRevealedIdentityPopulateActionBarEvent(String url, String displayName){
        this.imageUrl = url;
        this.displayName = displayName;
    }
}
