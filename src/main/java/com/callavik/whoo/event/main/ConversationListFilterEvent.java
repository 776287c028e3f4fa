package com.callavik.whoo.event.main;

/**
 * Event used when conversation list has been clicked and we want
 * to filter them by given query.
 */
public final class ConversationListFilterEvent {
    /**
     * Stored unchanged; the constructor neither trims the query nor checks it for null.
     */
    public final String query;

    public ConversationListFilterEvent(String query) {
        this.query = query;
    }
}
