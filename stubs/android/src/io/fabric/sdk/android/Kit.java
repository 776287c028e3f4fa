// Stand-in for Fabric's io.fabric.sdk.android.Kit (crash reporting; see README, "stubs/").
package io.fabric.sdk.android;

/**
 * Declares no abstract methods, unlike Fabric's generic Kit.
 */
public abstract class Kit {
}
