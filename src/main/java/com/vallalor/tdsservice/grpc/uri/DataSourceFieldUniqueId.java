package com.vallalor.tdsservice.grpc.uri;

import com.vallalor.tdsservice.identifier.DataSourceFieldIdentifier;

import lombok.NonNull;
import lombok.Value;
import lombok.With;

/*
 * The unique identifier for a field (column/calculation) in a data source's data model entities.
 */
@Value
@With
public class DataSourceFieldUniqueId implements DataSourceFieldIdentifier {
    @NonNull String siteLuid;
    @NonNull String fieldLuid;
}
