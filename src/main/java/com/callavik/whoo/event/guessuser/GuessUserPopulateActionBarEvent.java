/*
 * Immutable action-bar data made of a drawable id, an avatar URL and a display name, all stored
 * unvalidated.
 */
package com.callavik.whoo.event.guessuser;

public final class GuessUserPopulateActionBarEvent {

    /**
     * Boxed, so it may be null when no drawable resource is given.
     */
    public final Integer drawableID;
    public final String avatarUrl;
    public final String displayName;

    public GuessUserPopulateActionBarEvent(Integer drawableID, String avatarUrl, String displayName) {
        this.drawableID = drawableID;
        this.avatarUrl = avatarUrl;
        this.displayName = displayName;
    }

    @Override
    public String toString() {
        return "GuessUserPopulateActionBarEvent{" +
                "drawableID=" + drawableID +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", displayName='" + displayName + '\'' +
                '}';
    }
}
