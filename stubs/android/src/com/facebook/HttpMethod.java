// Stand-in for the Facebook Android SDK's com.facebook.HttpMethod (sign-in service; see README,
// "stubs/").
package com.facebook;

/**
 * Lacks the SDK's POST.
 */
public enum HttpMethod {
    GET,
    DELETE
}
