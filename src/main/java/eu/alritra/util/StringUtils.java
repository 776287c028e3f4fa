/*
 * Treats both a null reference and a zero-length string as empty.
 */
package eu.alritra.util;

public class StringUtils {
    public static boolean isStringEmpty(String str) {
        // Null is tested first, so equals is never called on null.
        return (str == null || str.equals(""));
    }
}
