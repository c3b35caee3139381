/*
 * Converts between a SiteUri and the text "sites/<siteLuid>", so "sites/42" parses to siteLuid 42
 * and prints back the same way.
 */
package com.vallalor.externalcontentprovider.model.uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class SiteUri {
    private static final String URI_FORMAT = "sites/%d";
    private static final Pattern URI_PATTERN = Pattern.compile("^sites/([^/]+)");
    private final int siteLuid;

    @Override
    public String toString() {
        return String.format(URI_FORMAT, this.siteLuid);
    }

    /**
     * The whole input must match, so "sites/42/x" is rejected; "sites/abc" fits the pattern but
     * Integer.valueOf throws NumberFormatException, itself an IllegalArgumentException.
     */
    public static SiteUri fromString(String uri) throws IllegalArgumentException {
        final Matcher matcher = URI_PATTERN.matcher(uri);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Could not parse as a site uri: " + uri);
        }
        return SiteUri.builder()
                .siteLuid(Integer.valueOf(matcher.group(1)))
                .build();
    }

}
