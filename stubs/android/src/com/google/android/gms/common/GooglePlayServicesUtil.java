// Stand-in for Google Play services' com.google.android.gms.common.GooglePlayServicesUtil (push
// service; see README, "stubs/"). Play services count as available (SUCCESS) unless a test sets
// another code with setAvailability; SERVICE_MISSING is the recoverable one, any other code is not.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {

    private static volatile int availability = ConnectionResult.SUCCESS;

    private GooglePlayServicesUtil() {
    }

    /**
     * For tests: the code isGooglePlayServicesAvailable answers from now on.
     */
    public static void setAvailability(final int connectionResult) {
        availability = connectionResult;
    }

    public static int isGooglePlayServicesAvailable(final Context context) {
        return availability;
    }

    public static boolean isUserRecoverableError(final int errorCode) {
        return errorCode == ConnectionResult.SERVICE_MISSING;
    }

    /**
     * A plain dialog that names the error; choosing OK does nothing more.
     */
    public static Dialog getErrorDialog(final int errorCode, final Activity activity, final int requestCode) {
        // requestCode is unused and no activity is started, where the real dialog leads to
        // installing Play services and reports back with that code.
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services are not available (error " + errorCode + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
