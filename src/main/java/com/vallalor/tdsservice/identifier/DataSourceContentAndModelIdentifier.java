package com.vallalor.tdsservice.identifier;

import java.util.UUID;

import javax.annotation.Nullable;

import lombok.NonNull;
import lombok.Value;

@Value
public class DataSourceContentAndModelIdentifier implements
        DataSourceContentIdentifier, DataSourceModelIdentifier, DataSourceContentLuidIdentifier {
    @NonNull
    /** The Id in RS or Voyager database for a client site */
    Integer contentSiteId;

    @NonNull
    /** The Id in RS or Voyager database for the datasource */
    Integer contentDataSourceId;

    @NonNull
    /** The Luid in RS or Voyager database for the datasource */
    String contentDataSourceLuid;

    @NonNull
    /** The Luid of the site */
    String siteLuid;

    @Nullable
    /** The Id of the TDS in the TDS Service database */
    UUID tdsLuid;
}
