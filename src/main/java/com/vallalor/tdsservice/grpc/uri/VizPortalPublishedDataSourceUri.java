/*
 * Converts between a pair of numeric content ids and the text "sites/<site>/datasources/<ds>". For
 * example, "sites/7/datasources/42" parses to site 7 and data source 42, and prints back as the
 * same text. Because the all-args constructor is private, instances come only from parse or from
 * copying another content identifier.
 */
package com.vallalor.tdsservice.grpc.uri;

import com.vallalor.tdsservice.identifier.DataSourceContentIdentifier;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.NonNull;
import lombok.ToString;
import lombok.Value;

/**
 * Unique identifier for a published data source in the content hierarchy.
 */
@ToString
@Value
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class VizPortalPublishedDataSourceUri implements DataSourceContentIdentifier {
    private static final String URI_STRING_FORMAT = "sites/%d/datasources/%d";
    private static final Pattern URI_PATTERN = Pattern.compile("sites/(\\d+)/datasources/(\\d+)");

    @NonNull Integer contentSiteId;
    @NonNull Integer contentDataSourceId;

    public VizPortalPublishedDataSourceUri(DataSourceContentIdentifier other) {
        this(other.getContentSiteId(), other.getContentDataSourceId());
    }

    @Override
    public String toString() {
        return String.format(URI_STRING_FORMAT, this.contentSiteId, this.contentDataSourceId);
    }

    public static VizPortalPublishedDataSourceUri parse(String uriString) throws IllegalArgumentException {
        Matcher match = URI_PATTERN.matcher(uriString);
        // find() matches anywhere, so text before or after the ids, such as a trailing "/extra",
        // is ignored.
        if (!match.find()) {
            throw new IllegalArgumentException("Invalid VizPortal content data source URI.");
        }

        // A digit run too large for an int makes parseInt throw NumberFormatException.
        int siteId = Integer.parseInt(match.group(1));
        int dataSourceId = Integer.parseInt(match.group(2));

        return new VizPortalPublishedDataSourceUri(siteId, dataSourceId);
    }
}
