// Stand-in for smack-android 4.0's org.jivesoftware.smack.SmackAndroid (not served; see README,
// "stubs/"). On the JVM Smack needs no Android set-up: init only runs Smack's own configuration
// (smack-config.xml and its start-up classes, ReconnectionManager among them) before the app
// connects. No DNS resolver is set: the app connects by host and port, which Smack does not look
// up through DNS SRV records.
package org.jivesoftware.smack;

import android.content.Context;

public final class SmackAndroid {

    private SmackAndroid() {
    }

    /**
     * The context goes unused and each call returns a new instance, unlike smack-android, which
     * keeps a single instance.
     */
    public static SmackAndroid init(final Context context) {
        SmackConfiguration.getVersion();
        return new SmackAndroid();
    }
}
