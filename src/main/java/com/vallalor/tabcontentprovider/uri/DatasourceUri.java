/*
 * Value object for a datasource of a site. fromString splits "sites/<site>/datasources/<id>" into
 * two fields and toString joins them back. Lombok equality compares both fields.
 */
package com.vallalor.tabcontentprovider.uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@AllArgsConstructor
@EqualsAndHashCode
public class DatasourceUri {

    private static final String URI_FORMAT = "sites/%s/datasources/%s";
    private static final Pattern URI_PATTERN = Pattern.compile("^sites/([^/]+)/datasources/([^/]+)");

    @Getter
    private final String siteLuid;

    @Getter
    private final String datasourceLuid;

    @Override
    public String toString() {
        return String.format(URI_FORMAT, siteLuid, datasourceLuid);
    }

    /**
     * matches() needs the whole input to fit, so "sites/a/datasources/b" gives ("a", "b"), while a
     * trailing slash, an extra segment or an empty segment throws IllegalArgumentException.
     */
    public static DatasourceUri fromString(String uri) {
        Matcher matcher = URI_PATTERN.matcher(uri);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Could not parse as a datasource uri: " + uri);
        }

        return new DatasourceUri(
                matcher.group(1),
                matcher.group(2));
    }
}
