// Stand-in for Fabric's io.fabric.sdk.android.Fabric (crash reporting; see README, "stubs/"):
// starts no kit and reports nothing.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    private Fabric() {
    }

    public static Fabric with(final Context context, final Kit... kits) {
        // Each call returns a new instance, unlike Fabric, which keeps one shared instance.
        return new Fabric();
    }
}
