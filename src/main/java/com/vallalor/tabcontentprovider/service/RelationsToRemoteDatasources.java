package com.vallalor.tabcontentprovider.service;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;
import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.model.relation.TableRelation;

import lombok.EqualsAndHashCode;

/**
 * This class maps the full name of a relation (i.e. schema + relation name) to the corresponding
 * ID of the datasource hosting the relation's definition (i.e. a remote datasource's ID). If a
 * datasource is a local only datasource, or the map does not contain the full name, we can assume
 * that the corresponding datasource is hosted locally.
 */
@EqualsAndHashCode
public class RelationsToRemoteDatasources {

    // The below map has as keys the datasource name since it can be the case that there are multiple
    // datasources that have the same relation name. This mapping provides us with enough granularity
    // to determine which map of relations to use a particular datasource (i.e. remote or local) for.
    // It serves as the datasource's "scope".
    //
    // The value is the ID of the remote datasource hosting the relation.
    private Table<String, String, String> datasourceAndTableNamesToDatasourceId;

    /**
     * Entries are keyed by (datasource name, relation name), so the same relation name under
     * different datasources resolves independently. Guava's HashBasedTable rejects null keys and
     * values.
     */
    public RelationsToRemoteDatasources() {
        datasourceAndTableNamesToDatasourceId = HashBasedTable.create();
    }

    public void setTableToRemoteDatasourceId(
            String datasourceName, String relationName, String remoteDatasourceId) {
        // Putting an existing pair replaces the earlier ID, so the last write wins.
        datasourceAndTableNamesToDatasourceId.put(datasourceName, relationName, remoteDatasourceId);
    }

    public void setTableToRemoteDatasourceId(
            DatasourceModel datasource, TableRelation table, String remoteDatasourceId) {
        // Only the names are used, so two models sharing a name share entries.
        setTableToRemoteDatasourceId(datasource.getName(), table.getName(), remoteDatasourceId);
    }

    public boolean hasRemoteDatasourceIdForRelation(String datasourceName, String relationName) {
        return datasourceAndTableNamesToDatasourceId.contains(datasourceName, relationName);
    }

    public boolean hasRemoteDatasourceIdForRelation(DatasourceModel datasource, String relationName) {
        return hasRemoteDatasourceIdForRelation(datasource.getName(), relationName);
    }

    public boolean hasRemoteDatasourceIdForRelation(DatasourceModel datasource, TableRelation table) {
        return hasRemoteDatasourceIdForRelation(datasource.getName(), table.getName());
    }

    public String getRemoteDatasourceIdFromRelation(String datasourceName, String relationName) {
        // Returns null when the pair is absent, which callers treat as the relation being hosted
        // locally.
        return datasourceAndTableNamesToDatasourceId.get(datasourceName, relationName);
    }

    public String getRemoteDatasourceIdFromRelation(DatasourceModel datasource, String relationName) {
        return getRemoteDatasourceIdFromRelation(datasource.getName(), relationName);
    }

    public String getRemoteDatasourceIdFromRelation(DatasourceModel datasource, TableRelation table) {
        return getRemoteDatasourceIdFromRelation(datasource.getName(), table.getName());
    }
}
