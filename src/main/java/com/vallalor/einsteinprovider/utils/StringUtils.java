/*
 * Null-and-empty check; a string of spaces still counts as non-empty.
 */
package com.vallalor.einsteinprovider.utils;

public class StringUtils {
    public static boolean isNonEmptyString(String value) {
        return value != null && !value.isEmpty();
    }
}
