// Stand-in for Crashlytics' com.crashlytics.android.Crashlytics (crash reporting; see README,
// "stubs/"): a Fabric kit that reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
