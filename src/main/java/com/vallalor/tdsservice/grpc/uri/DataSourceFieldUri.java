/*
 * Converts between a field record and its "fields/<id>" text form; parse and toString undo each
 * other.
 */
package com.vallalor.tdsservice.grpc.uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.NonNull;
import lombok.Value;
import lombok.With;

/**
 * Identifies a field within the model.
 */
@Value
@With
public class DataSourceFieldUri {
    @NonNull String fieldLuid;

    public static DataSourceFieldUri parse(String dataSourceFieldUriString) {
        Pattern p = Pattern.compile("fields/([^/]*)");
        Matcher m = p.matcher(dataSourceFieldUriString);

        // matches() requires the whole input to fit, so "fields/" gives an empty id while
        // "fields/a/b" is rejected.
        if (!m.matches()) {
            throw new IllegalArgumentException("Invalid form to parse the DataSourceFieldUri.");
        }

        return new DataSourceFieldUri(m.group(1));
    }

    @Override
    public String toString() {
        return String.format("fields/%s", fieldLuid);
    }
}
