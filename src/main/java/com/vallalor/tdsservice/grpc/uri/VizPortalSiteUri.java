/*
 * Converts between a numeric content site id and the text "sites/<id>"; toString produces that
 * text and parse reads it back.
 */
package com.vallalor.tdsservice.grpc.uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.NonNull;
import lombok.ToString;
import lombok.Value;

/**
 * Unique identifier for a site in the content hierarchy.
 */
@ToString
@Value
public class VizPortalSiteUri {
    private static final String URI_STRING_FORMAT = "sites/%d";
    private static final Pattern URI_PATTERN = Pattern.compile("sites/(\\d+)");

    @NonNull Integer contentSiteId;

    @Override
    public String toString() {
        return String.format(URI_STRING_FORMAT, this.contentSiteId);
    }

    public static VizPortalSiteUri parse(String uriString) throws IllegalArgumentException {
        Matcher match = URI_PATTERN.matcher(uriString);
        // Because find() searches inside the input, a longer path like "sites/7/datasources/42"
        // also parses, as site 7.
        if (!match.find()) {
            throw new IllegalArgumentException("Invalid VizPortal site URI.");
        }

        // Digits beyond the int range make parseInt throw NumberFormatException.
        int siteId = Integer.parseInt(match.group(1));

        return new VizPortalSiteUri(siteId);
    }
}
