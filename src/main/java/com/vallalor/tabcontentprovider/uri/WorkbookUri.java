/*
 * Value object for a workbook of a site, with path form "sites/<site>/workbooks/<wb>". toString
 * and fromString convert between that text and the two fields used for equality.
 */
package com.vallalor.tabcontentprovider.uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@AllArgsConstructor
@EqualsAndHashCode
public class WorkbookUri {

    private static final String URI_FORMAT = "sites/%s/workbooks/%s";
    private static final Pattern URI_PATTERN = Pattern.compile("^sites/([^/]+)/workbooks/([^/]+)$");

    @Getter
    private final String siteLuid;

    @Getter
    private final String workbookLuid;

    @Override
    public String toString() {
        return String.format(URI_FORMAT, siteLuid, workbookLuid);
    }

    /**
     * A sheet path such as "sites/s/workbooks/w/sheets/x" fails here, because the workbook segment
     * may not contain a slash and nothing may follow it.
     */
    public static WorkbookUri fromString(String uri) {
        Matcher matcher = URI_PATTERN.matcher(uri);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Could not parse as a workbook uri: " + uri);
        }

        return new WorkbookUri(
                matcher.group(1),
                matcher.group(2));
    }
}
