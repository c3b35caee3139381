/*
 * Converts between a site and model id pair and the text "sites/<site>/datasource_models/<uuid>";
 * toString builds that text and parse reads it back into a new instance. The copy constructor
 * takes the same pair from any other model identifier.
 */
package com.vallalor.tdsservice.grpc.uri;

import com.vallalor.tdsservice.identifier.DataSourceModelIdentifier;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.AllArgsConstructor;
import lombok.NonNull;
import lombok.ToString;
import lombok.Value;

/**
 * Unique identifier for the TDS data source model hierarchy.
 */
@ToString
@Value
@AllArgsConstructor
public class TdsDataSourceModelUri implements DataSourceModelIdentifier {
    private static final String URI_STRING_FORMAT = "sites/%s/datasource_models/%s";
    private static final Pattern URI_PATTERN = Pattern.compile("sites/([^\\s/]+)/datasource_models/([^\\s]+)");

    @NonNull String siteLuid;
    @NonNull UUID tdsLuid;

    public TdsDataSourceModelUri(DataSourceModelIdentifier other) {
        this(other.getSiteLuid(), other.getTdsLuid());
    }

    @Override
    public String toString() {
        return String.format(URI_STRING_FORMAT, siteLuid, tdsLuid);
    }

    public static TdsDataSourceModelUri parse(String uriString) throws IllegalArgumentException {
        Matcher match = URI_PATTERN.matcher(uriString);
        // find() accepts the pattern anywhere in the input, so leading text is ignored.
        if (!match.find()) {
            throw new IllegalArgumentException("Invalid TDS data source URI.");
        }

        String siteLuid = match.group(1);
        // The second group may contain slashes, so trailing path parts reach UUID.fromString,
        // which throws IllegalArgumentException for a malformed UUID.
        UUID dataSourceLuid = UUID.fromString(match.group(2));

        return new TdsDataSourceModelUri(siteLuid, dataSourceLuid);
    }
}
