/*
 * Runtime exception for a data source whose TDS file has no stored entry. It carries the site luid
 * and TDS luid, and because it implements the identifier interface it can be passed wherever an
 * identifier is expected.
 */
package com.vallalor.tdsservice.service.domain;

import com.vallalor.tdsservice.identifier.DataSourceModelIdentifier;

import java.util.UUID;

import lombok.Value;

@Value
public class MissingTdsFileException extends RuntimeException implements DataSourceModelIdentifier {

    public final String siteLuid;
    public final UUID tdsLuid;

    /**
     * Copies both luids from an existing identifier so callers can raise the exception straight
     * from the lookup key.
     */
    public MissingTdsFileException(final DataSourceModelIdentifier dataSourceModelIdentifier, final String message) {
        this(dataSourceModelIdentifier.getSiteLuid(), dataSourceModelIdentifier.getTdsLuid(), message);
    }

    public MissingTdsFileException(final String siteLuid, final UUID tdsLuid, final String message) {
        super(message);
        this.siteLuid = siteLuid;
        this.tdsLuid = tdsLuid;
    }

}
