package com.vallalor.databaseasset.marshaller.converter.table;

import com.google.common.base.Strings;
import com.google.inject.Inject;
import com.vallalor.contentmodel.model.Connection;
import com.vallalor.contentmodel.model.relation.IRelation;
import com.vallalor.contentmodel.model.relation.TableRelation;
import com.vallalor.contentmodel.model.relation.TableRelationVisitor;
import com.vallalor.databaseasset.marshaller.converter.database.FileParamsConverter;
import com.vallalor.databaseasset.marshaller.model.DatabaseAssetParams;
import com.vallalor.databaseasset.marshaller.model.TableAssetParams;

import java.util.Collection;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Extracts tables and puts them into DatabaseParams.
 */
public class TableAdder {

    private static final Logger log = LoggerFactory.getLogger(TableAdder.class);

    private final TableRelationVisitor tableVisitor;
    private final TableBuilder tableBuilder;

    /**
     * Adds tables to databases params.
     *
     * @param databases connections mapped to the database params that receive the tables
     * @param relations table relations to be added to DatabaseAssetParams
     */
    public void addTablesToDatabases(Map<Connection, DatabaseAssetParams> databases, Collection<IRelation> relations) {
        // The visitor returns a Stream of TableRelation. The result is collected
        // to a list so it is walked only once.
        final Iterable<TableRelation> tableRelations = relations.stream().flatMap(
            r -> r.accept(tableVisitor)
        ).collect(Collectors.toList());

        /**
         * defines mapping between connection names and params of database.
         */
        final Map<String, Map.Entry<Connection, DatabaseAssetParams>> connectionNameToConnectionDatabaseMap = databases.entrySet()
            .stream().collect(Collectors.toMap(
                entry -> entry.getKey().getName(),
                entry -> entry)
            );
        //todo: disentangle the mapping and validity checks from the logic that actually does something
        for (TableRelation tableRelation : tableRelations) {
            // A relation whose connection name has no entry is logged and dropped, and nothing is
            // added.
            if (connectionNameToConnectionDatabaseMap.containsKey(tableRelation.getConnectionName())) {
                final Map.Entry<Connection, DatabaseAssetParams> connectionDatabaseEntry = connectionNameToConnectionDatabaseMap.get(tableRelation.getConnectionName());
                final Connection connection = connectionDatabaseEntry.getKey();
                final DatabaseAssetParams databaseAssetParams = connectionDatabaseEntry.getValue();
                // A file name that differs from the relation name is only logged. The table is
                // still added below.
                if (FileParamsConverter.isFile(connection)) {
                    if (!Strings.isNullOrEmpty(connection.getFileName()) && !connection.getFileName().equals(tableRelation.getName())) {
                        log.info("connection has table for file connection with different file name");
                    }
                }
                // Relations without a name are skipped, and TableBuilder relies on this to get a
                // non-null name to match against.
                if (tableRelation.getName() != null) {
                    TableAssetParams table = tableBuilder.createTableParams(connection, tableRelation);
                    if (table != null) {
                        // This changes the DatabaseAssetParams held in the caller's map in place.
                        databaseAssetParams.addTable(table);
                    }
                } else {
                    log.warn("Table relation skipped because name is missing");
                }
            } else {
                log.warn("Table relation skipped because connection is missing. relation: {}", tableRelation.getName());
            }
        }
    }

    @Inject
    public TableAdder(TableRelationVisitor tableVisitor, TableBuilder tableBuilder) {
        this.tableVisitor = tableVisitor;
        this.tableBuilder = tableBuilder;
    }
}
