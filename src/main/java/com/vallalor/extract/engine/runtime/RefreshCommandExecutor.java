/*
 * Shared refresh behavior with two modes chosen by atomicOperation. In atomic mode the requested
 * tables are dropped up front and written under their normal names. Otherwise each table is
 * written under a temporary name. After each table finishes, the step from getAdditionStep swaps a
 * completed temporary table in for the old one or drops a failed one.
 */
package com.vallalor.extract.engine.runtime;

import com.vallalor.extract.engine.model.ExtractRequestParams;
import com.vallalor.extract.engine.model.Table;
import com.vallalor.extract.entity.Command;
import com.vallalor.extract.exceptions.InsufficientExtractParamsException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class RefreshCommandExecutor extends UpsertCommandExecutor {
    private static final Logger LOGGER = LoggerFactory.getLogger(RefreshCommandExecutor.class);

    /**
     * Maps a table id to its temporary table name outside atomic mode; it is a concurrent map, so
     * it can be read and written from several threads.
     */
    protected final Map<String, String> tableTempNameMap = new ConcurrentHashMap<>();

    RefreshCommandExecutor(Command command, int retryTime) {
        super(command, retryTime);
    }

    @Override
    protected ExtractRequestParams verifyExtractRequestParams(ExtractRequestParams params) {
        // Collects every missing parameter before throwing, so a request missing both tables and
        // result reports both names in one exception.
        List<String> missingParameters = new ArrayList<>();
        if (params.getConnections() == null) {
            missingParameters.add("connection");
        }
        if (params.getTables() == null) {
            missingParameters.add("table");
        }
        if (params.getResult() == null) {
            missingParameters.add("extract_id");
        }
        if (!missingParameters.isEmpty()) {
            throw new InsufficientExtractParamsException(missingParameters);
        }
        return params;
    }

    @Override
    protected void initDatabasePhase1(ExtractRequestParams requestParams) {
        prepareDatabase(extract, requestParams.getResult().getResultVersion());
    }

    @Override
    protected void initDatabasePhase2(ExtractRequestParams requestParams) {
        if (atomicOperation) {
            // In atomic mode every requested table is dropped, so each one is rebuilt from
            // scratch.
            requestParams.getTables()
                .forEach(table -> {
                    LOGGER.debug("Dropping table {}.", table);
                    databaseWriter.dropTableIfExist(getExtractTableName(table));
                });
        } else {
            // Outside atomic mode nothing is dropped yet; each table gets a temporary name, and
            // the old table stays in place until its replacement completes.
            requestParams.getTables()
                .forEach(table -> tableTempNameMap
                    .put(table.getId(), tableNameManager.temporaryExtractName(table.getName())));
        }
    }

    @Override
    protected String getExtractTableName(Table table) {
        if (atomicOperation) {
            return super.getExtractTableName(table);
        }
        // Returns null for a table whose id was never registered in initDatabasePhase2.
        return tableTempNameMap.get(table.getId());
    }

    @Override
    protected Consumer<TableResult> getAdditionStep() {
        // Null means no extra step per table; outside atomic mode the step is the swap done by
        // renameTable.
        return atomicOperation ? null : renameTable();
    }

    private Consumer<TableResult> renameTable() {
        return result -> {
            // Completed tables replace the old table with the temporary one.
            if (TableResult.TableExtractState.COMPLETED.equals(result.getState())) {
                LOGGER.debug("Refresh table {} complete, renaming table.", result.getTable());
                String extractTableName = tableNameManager.getExtractName(result.getTable().getId());
                String tmpExtractTableName = tableTempNameMap.get(result.getTable().getId());
                LOGGER.trace("Drop old extract table {}", extractTableName);
                // Dropping the old table first frees its name for the rename.
                databaseWriter.dropTableIfExist(extractTableName);
                LOGGER.trace("Rename new extract table {} to {}", tmpExtractTableName, extractTableName);
                databaseWriter.renameTable(tmpExtractTableName, extractTableName);
            } else if (!TableResult.TableExtractState.CANCELED.equals(result.getState())) {
                String tmpExtractTableName = tableTempNameMap.get(result.getTable().getId());
                LOGGER
                    .debug("Refresh table {} not success, remove new table: {}", result.getTable(), tmpExtractTableName);
                databaseWriter.dropTable(tmpExtractTableName);
            }
        };
    }
}
