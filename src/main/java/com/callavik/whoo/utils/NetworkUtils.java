package com.callavik.whoo.utils;

/**
 * Callers depend only on these two connectivity queries, and no implementation is bound here.
 */
public interface NetworkUtils {
    /**
     * Checks whether the device has an internet connection.
     */
    boolean hasInternetConnection();

    /**
     * Returns the type name of the current internet connection, or null without one.
     */
    String getInternetConnectionTypeName();

}
