/*
 * Value object for a user of a site, with path form "sites/<site>/users/<user>". toString builds
 * that text and fromString parses it back into the two fields that equals and hashCode compare.
 */
package com.vallalor.tabcontentprovider.uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@AllArgsConstructor
@EqualsAndHashCode
public class TableauUserUri {

    private static final String URI_FORMAT = "sites/%s/users/%s";
    private static final Pattern URI_PATTERN = Pattern.compile("^sites/([^/]+)/users/([^/]+)");

    @Getter
    private final String siteLuid;

    @Getter
    private final String userLuid;

    @Override
    public String toString() {
        return String.format(URI_FORMAT, siteLuid, userLuid);
    }

    /**
     * matches() requires the whole string to fit, so "sites/s/users/u/extra" is rejected even
     * though the pattern has no end anchor.
     */
    public static TableauUserUri fromString(String uri) {
        Matcher matcher = URI_PATTERN.matcher(uri);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Could not parse as a user uri: " + uri);
        }

        return new TableauUserUri(
                matcher.group(1),
                matcher.group(2));
    }
}
