package com.vallalor.grpc.channels.monolithforked;

/**
 * Reads boolean configuration values.
 */
final class BooleanUtils {

    private BooleanUtils() {
    }

    /**
     * "true", "yes", "on" and "1" (in any case, surrounding blanks ignored) are true; any other
     * value, including null, is false.
     */
    static Boolean toBool(String value) {
        if (value == null) {
            return false;
        }
        final String trimmed = value.trim();
        return trimmed.equalsIgnoreCase("true") || trimmed.equalsIgnoreCase("yes")
                || trimmed.equalsIgnoreCase("on") || trimmed.equals("1");
    }
}
