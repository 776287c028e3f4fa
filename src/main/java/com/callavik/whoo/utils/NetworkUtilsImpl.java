/*
 * Reports whether the device has an active network and, if so, a short label for its kind. Both
 * public methods ask the ConnectivityManager for the active NetworkInfo on every call, so nothing
 * is cached between calls. Wifi is labelled "Wifi". Mobile is labelled with its radio technology,
 * looked up in ConnectionTypes.SUBTYPES_MAP, with "Mobile" as the fallback. Any other connection
 * type is also labelled "Mobile".
 */
package com.callavik.whoo.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import javax.inject.Inject;

public class NetworkUtilsImpl implements NetworkUtils {
    private final ConnectivityManager connectivityManager;

    @Inject
    public NetworkUtilsImpl(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public boolean hasInternetConnection() {
        NetworkInfo networkInfo = getNetworkInfo();
        // getActiveNetworkInfo returns null with no active network, so this is false; a link that
        // is still connecting counts as connected.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    @Override
    public String getInternetConnectionTypeName() {
        NetworkInfo networkInfo = getNetworkInfo();
        String typeName;
        // With no active network there is no type to name, and the result is null.
        if (networkInfo == null) {
            return null;
        }
        // Example: a mobile network with subtype NETWORK_TYPE_LTE yields "LTE", while a mobile
        // subtype missing from the map yields "Mobile".
        int connType = networkInfo.getType();
        if (connType == ConnectivityManager.TYPE_WIFI) {
            typeName = ConnectionTypes.TYPE_WIFI;
        } else if (connType == ConnectivityManager.TYPE_MOBILE) {
            int subType = networkInfo.getSubtype();
            // SparseArray.get returns null for a key it does not hold, which triggers the fallback
            // on the next line.
            String subTypeName = ConnectionTypes.SUBTYPES_MAP.get(subType);
            typeName = subTypeName == null ? ConnectionTypes.TYPE_MOBILE : subTypeName;
        } else {
            // Non-Wifi, non-mobile types such as ethernet or Bluetooth are also reported as
            // "Mobile".
            typeName = ConnectionTypes.TYPE_MOBILE;
        }
        return typeName;
    }

    /**
     * Each call queries afresh, so two calls back to back may see different networks if
     * connectivity changes in between.
     */
    private NetworkInfo getNetworkInfo() {
        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * Holds the labels returned by getInternetConnectionTypeName and the table from mobile subtype
     * to label. UNKNOWN has the same text as TYPE_MOBILE, so an unknown subtype reads the same as
     * an unmapped one.
     */
    private static final class ConnectionTypes {
        private static final String CDMA = "CDMA";
        private static final String EDGE = "EDGE";
        private static final String EHRPD = "EHRPD";
        private static final String EVDO_0 = "EVDO_0";
        private static final String EVDO_A = "EVDO_A";
        private static final String EVDO_B = "EVDO_B";
        private static final String GPRS = "GPRS";
        private static final String HSDPA = "HSDPA";
        private static final String HSPA = "HSPA";
        private static final String HSPAP = "HSPAP";
        private static final String HSUPA = "HSUPA";
        private static final String IDEN = "IDEN";
        private static final String LTE = "LTE";
        private static final String RTT = "1xRTT";
        private static final String UMTS = "UMTS";
        private static final String UNKNOWN = "Mobile";

        public static final String TYPE_MOBILE = "Mobile";
        public static final String TYPE_WIFI = "Wifi";

        /**
         * Keyed by TelephonyManager NETWORK_TYPE_* ints. In this class it is written only by the
         * static block below.
         */
        public static final SparseArray<String> SUBTYPES_MAP;

        static {
            SUBTYPES_MAP = new SparseArray<String>();
            SUBTYPES_MAP.put(TelephonyManager.NETWORK_TYPE_1xRTT, RTT);
            SUBTYPES_MAP.put(TelephonyManager.NETWORK_TYPE_CDMA, CDMA);
            SUBTYPES_MAP.put(TelephonyManager.NETWORK_TYPE_EDGE, EDGE);
            SUBTYPES_MAP.put(TelephonyManager.NETWORK_TYPE_EVDO_0, EVDO_0);
            SUBTYPES_MAP.put(TelephonyManager.NETWORK_TYPE_EVDO_A, EVDO_A);
            SUBTYPES_MAP.put(TelephonyManager.NETWORK_TYPE_GPRS, GPRS);
            SUBTYPES_MAP.put(TelephonyManager.NETWORK_TYPE_HSDPA, HSDPA);
            SUBTYPES_MAP.put(TelephonyManager.NETWORK_TYPE_HSPA, HSPA);
            SUBTYPES_MAP.put(TelephonyManager.NETWORK_TYPE_HSUPA, HSUPA);
            SUBTYPES_MAP.put(TelephonyManager.NETWORK_TYPE_UMTS, UMTS);
            SUBTYPES_MAP.put(TelephonyManager.NETWORK_TYPE_EHRPD, EHRPD);
            SUBTYPES_MAP.put(TelephonyManager.NETWORK_TYPE_EVDO_B, EVDO_B);
            SUBTYPES_MAP.put(TelephonyManager.NETWORK_TYPE_HSPAP, HSPAP);
            SUBTYPES_MAP.put(TelephonyManager.NETWORK_TYPE_IDEN, IDEN);
            SUBTYPES_MAP.put(TelephonyManager.NETWORK_TYPE_LTE, LTE);
            // NETWORK_TYPE_UNKNOWN maps to "Mobile", matching the fallback used when a subtype is
            // absent.
            SUBTYPES_MAP.put(TelephonyManager.NETWORK_TYPE_UNKNOWN, UNKNOWN);
        }
    }


}
