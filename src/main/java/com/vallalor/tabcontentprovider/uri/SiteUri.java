/*
 * Reads the second slash-separated segment as an int, so "sites/42/users/u" gives 42.
 */
package com.vallalor.tabcontentprovider.uri;

public class SiteUri {
    public static int parseSiteIdFromUri(final String siteUri) {
        String[] splitted = siteUri.split("/");
        int siteIdIdx = 1;
        return Integer.parseInt(splitted[siteIdIdx]);
    }
}
