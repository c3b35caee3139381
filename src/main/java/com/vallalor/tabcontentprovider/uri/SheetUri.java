/*
 * Value object for a sheet inside a workbook of a site, with path form
 * "sites/<site>/workbooks/<wb>/sheets/<sheet>". fromString and toString are inverses as long as no
 * field is empty or contains a slash.
 */
package com.vallalor.tabcontentprovider.uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@AllArgsConstructor
@EqualsAndHashCode
public class SheetUri {

    private static final String URI_FORMAT = "sites/%s/workbooks/%s/sheets/%s";
    private static final Pattern URI_PATTERN = Pattern.compile("^sites/([^/]+)/workbooks/([^/]+)/sheets/([^/]+)$");

    @Getter
    private final String siteLuid;

    @Getter
    private final String workbookLuid;

    @Getter
    private final String sheetLuid;

    @Override
    public String toString() {
        return String.format(URI_FORMAT, siteLuid, workbookLuid, sheetLuid);
    }

    /**
     * Each segment must be one or more non-slash characters, so "sites/s/workbooks/w/sheets/x"
     * yields (s, w, x). Any other shape throws IllegalArgumentException.
     */
    public static SheetUri fromString(String uri) {
        Matcher matcher = URI_PATTERN.matcher(uri);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Could not parse as a workbook uri: " + uri);
        }

        return new SheetUri(
                matcher.group(1),
                matcher.group(2),
                matcher.group(3));

    }
}
