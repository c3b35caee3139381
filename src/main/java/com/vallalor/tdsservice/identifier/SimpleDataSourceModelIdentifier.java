package com.vallalor.tdsservice.identifier;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.NonNull;
import lombok.Value;

@Value
@AllArgsConstructor
public class SimpleDataSourceModelIdentifier implements DataSourceModelIdentifier {
    @NonNull
    /** The Luid of the site */
    String siteLuid;

    @NonNull
    /** The Luid of the TDS */
    UUID tdsLuid;

    /**
     * A null site or tds luid from other throws NullPointerException here. An empty site luid is
     * still accepted.
     */
    public SimpleDataSourceModelIdentifier(DataSourceModelIdentifier other) {
        this(other.getSiteLuid(), other.getTdsLuid());
    }
}
