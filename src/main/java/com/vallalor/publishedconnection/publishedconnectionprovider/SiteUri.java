/*
 * Parses strings of the exact form sites/{integer} into a site ID held as an int.
 */
package com.vallalor.publishedconnection.publishedconnectionprovider;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SiteUri {
    /**
     * Used with matches(), so "sites/42" parses but "sites/42/x" does not.
     */
    private static final Pattern URI_PATTERN = Pattern.compile("^sites/([^/]+)");

    private final int siteId;

    public SiteUri(int siteId) {
        this.siteId = siteId;
    }

    public int getSiteId() {
        return siteId;
    }

    public static SiteUri fromString(String uri) throws IllegalArgumentException {
        Matcher matcher = URI_PATTERN.matcher(uri);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Could not parse as a site URI: " + uri);
        }

        // A non-numeric or out-of-range group, such as "sites/abc", makes parseInt throw
        // NumberFormatException, which is itself an IllegalArgumentException.
        return new SiteUri(Integer.parseInt(matcher.group(1)));
    }
}
