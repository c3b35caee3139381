package com.vallalor.databaseasset.marshaller.model;

import lombok.Builder;
import lombok.Value;

/**
 * Simple carrier of data needed to create a single table of a database.
 */
@Value
@Builder
public class TableAssetParams {
    private String name;
    private String fullName;
    private String schema;
}
