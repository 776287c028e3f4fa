package com.callavik.whoo.event.settings;

/**
 * Event used when ReportsResponseReceiver has finished its work and has received
 * ReportsResponse from server.
 */
public final class ReportResponseEvent {
    /**
     * title and msg are stored as given alongside success, whichever way it went.
     */
    public final boolean success;
    public final String title;
    public final String msg;

    public ReportResponseEvent(boolean success, String title, String msg){
        this.success = success;
        this.title = title;
        this.msg = msg;
    }
}
