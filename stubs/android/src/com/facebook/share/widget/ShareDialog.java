// Stand-in for the Facebook Android SDK's com.facebook.share.widget.ShareDialog (sign-in service;
// see README, "stubs/"). show() shows nothing; it records the content, which getLastShown(activity)
// returns (for tests).
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareContent;

import java.util.Map;
import java.util.WeakHashMap;

public final class ShareDialog {

    private static final Map<Activity, ShareContent> LAST_SHOWN = new WeakHashMap<>();

    private final Activity activity;

    public ShareDialog(final Activity activity) {
        this.activity = activity;
    }

    public void show(final ShareContent content) {
        synchronized (LAST_SHOWN) {
            LAST_SHOWN.put(activity, content);
        }
    }

    /**
     * The content last shown from the given activity, or null.
     */
    public static ShareContent getLastShown(final Activity activity) {
        synchronized (LAST_SHOWN) {
            return LAST_SHOWN.get(activity);
        }
    }
}
