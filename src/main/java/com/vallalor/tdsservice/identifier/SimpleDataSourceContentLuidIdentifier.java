package com.vallalor.tdsservice.identifier;

import lombok.NonNull;
import lombok.Value;

@Value
public class SimpleDataSourceContentLuidIdentifier implements DataSourceContentLuidIdentifier {
    @NonNull
    /** The Id in RS or Voyager database for a client site */
    Integer contentSiteId;

    @NonNull
    /** The Luid in RS or Voyager database for the datasource */
    String contentDataSourceLuid;
}
