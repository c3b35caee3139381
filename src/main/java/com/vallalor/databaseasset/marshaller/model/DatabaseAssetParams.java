/*
 * Lombok value carrying what is needed to create one database. The builder defaults
 * tableAssetParams to a new HashSet and databaseName to "", and toBuilder copies the collection
 * reference, so both instances share it.
 */
package com.vallalor.databaseasset.marshaller.model;

import java.util.Collection;
import java.util.HashSet;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;

/**
 * Simple carrier of data needed to create a single database.
 */
@Value
@Builder(toBuilder = true)
@AllArgsConstructor
public class DatabaseAssetParams {

    /**
     * Tables of the database.
     */
    @Builder.Default
    private Collection<TableAssetParams> tableAssetParams = new HashSet<>();

    @Builder.Default
    private String databaseName = "";

    private String internalIdentifier;
    private String connectionType;
    private String connectionName;
    private DatabaseTypeProperties databaseAssetTypeProperties;

    public void addTable(TableAssetParams tableAssetParams) {
        this.tableAssetParams.add(tableAssetParams);
    }
}
