// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult (push
// service; see README, "stubs/"): the availability codes GooglePlayServicesUtil answers.
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;
    /** Play services are missing; the user can install them (a recoverable error). */
    public static final int SERVICE_MISSING = 1;

    private ConnectionResult() {
    }
}
