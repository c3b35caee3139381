package com.vallalor.cms.metrics.util;

/**
 * Internal utility methods for working with metrics
 */
public final class MetricNameUtils {
    private static final String SEPARATOR = ".";
    /**
     * Appends a seperator to the provided string if the name does not already end with it
     * @param name The name to append a separator to
     */
    public static String appendWithSeparator(String name) {
        // Examples: "a.b" becomes "a.b.", "a." is returned unchanged and "" becomes ".".
        if (name.endsWith(SEPARATOR)) {
            return name;
        }
        return name + SEPARATOR;
    }
}
