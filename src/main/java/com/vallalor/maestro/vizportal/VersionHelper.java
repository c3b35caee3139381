package com.vallalor.maestro.vizportal;

import org.apache.commons.lang3.StringUtils;

/**
 * Compares the dotted version strings the server reports (REST API versions such as "3.10",
 * document versions such as "18.1").
 */
public final class VersionHelper {

    private VersionHelper() {
    }

    /**
     * Whether version is at least minimumVersion. Parts are compared as numbers, left to right, so
     * "3.10" is above "3.4"; a missing part counts as 0, so "10" equals "10.0". A null or empty
     * version is never at the minimum.
     */
    public static boolean isMinimumVersion(String minimumVersion, String version) {
        if (StringUtils.isBlank(version)) {
            return false;
        }
        String[] minimumParts = minimumVersion.trim().split("\\.");
        String[] versionParts = version.trim().split("\\.");
        int length = Math.max(minimumParts.length, versionParts.length);
        for (int i = 0; i < length; i++) {
            long minimumPart = i < minimumParts.length ? parsePart(minimumParts[i]) : 0;
            long versionPart = i < versionParts.length ? parsePart(versionParts[i]) : 0;
            if (versionPart != minimumPart) {
                return versionPart > minimumPart;
            }
        }
        return true;
    }

    /**
     * The leading digits of a part; a part with none (such as "beta") counts as 0.
     */
    private static long parsePart(String part) {
        int end = 0;
        while (end < part.length() && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }
}
