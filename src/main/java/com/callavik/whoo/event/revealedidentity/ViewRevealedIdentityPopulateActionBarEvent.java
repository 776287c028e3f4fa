package com.callavik.whoo.event.revealedidentity;

/**
 * Event used when view revealed identity is ready
 * and we populate action bar with data
 */

public class ViewRevealedIdentityPopulateActionBarEvent {

    /**
     * Unlike most events here, these fields are not final.
     */
    public String imageUrl;
    public String displayName;

    public ViewRevealedIdentityPopulateActionBarEvent(String imageUrl, String displayName){
        this.imageUrl = imageUrl;
        this.displayName = displayName;
    }
}
