/*
 * Runs a refresh that appends to existing extract tables where it can. Verification adds a check
 * on each table's incremental column. prepareQueryParams reads that column's current maximum from
 * databaseWriter and turns it into text. A null value for a table in queryParameters then makes
 * initDatabasePhase2 and getTableWriter rebuild that table from scratch, while a present value
 * makes them write on top of the existing rows.
 */
package com.vallalor.extract.engine.runtime;

import com.vallalor.extract.engine.db.DbFieldNameManager;
import com.vallalor.extract.engine.db.TableWriter;
import com.vallalor.extract.engine.model.Column;
import com.vallalor.extract.engine.model.ExtractRequestParams;
import com.vallalor.extract.engine.model.Table;
import com.vallalor.extract.engine.model.TableQuery;
import com.vallalor.extract.engine.model.TableauDataType;
import com.vallalor.extract.entity.Command;
import com.vallalor.extract.exceptions.InvalidIncrementalColumn;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("prototype")
class IncrementalRefreshCommandExecutor extends RefreshCommandExecutor {
    private static final Logger LOGGER = LoggerFactory.getLogger(IncrementalRefreshCommandExecutor.class);

    IncrementalRefreshCommandExecutor(Command command, int retryTime) {
        super(command, retryTime);
    }

    @Override
    protected ExtractRequestParams verifyExtractRequestParams(ExtractRequestParams params) {
        // Runs the base checks for connections, tables and result first, so getTables is non-null
        // in the loop below.
        ExtractRequestParams result = super.verifyExtractRequestParams(params);
        for (Table table : result.getTables()) {
            if (table.getIncrementalSpec() != null) {
                TableauDataType type = table.getIncrementalSpec().getColumn().getType();
                // Only tables with an incremental spec are checked, and a column of any other type
                // fails the whole request before any data is read.
                if (!validateIncrementalDataType(type)) {
                    throw new InvalidIncrementalColumn(table.getName(),
                        table.getIncrementalSpec().getColumn().getName(), type);
                }
            }
        }
        return result;
    }

    @Override
    protected Map<Table, String> prepareQueryParams(ExtractRequestParams requestParams) {
        Map<Table, String> queryMap = new HashMap<>();
        requestParams.getTables().forEach(table -> {
            if (table.getIncrementalSpec() != null) {
                String tableName = table.getExtractedName();
                Column column = table.getIncrementalSpec().getColumn();
                // Prefers the name the column has in the extract and falls back to its source name
                // when none was assigned.
                String columnName = column.getExtractedName() == null ? column.getName() : column.getExtractedName();
                Object maximumValue = databaseWriter.getMaxOfColumn(tableName, columnName);
                // When no maximum comes back, the table gets no entry in the map at all.
                if (maximumValue != null) {
                    LOGGER.debug("Found greatest incremental value {} for table {}, column {}",
                        maximumValue, tableName, columnName);
                    queryMap.put(table, serializeValue(maximumValue));
                } else {
                    LOGGER
                        .info("Didn't found greatest incremental value for table {}, column {}.", tableName, columnName);
                }
            } else {
                // Tables without an incremental spec get an explicit null, so get returns null for
                // them just as it does for a table with no maximum.
                queryMap.put(table, null);
            }
        });
        return queryMap;
    }

    @Override
    protected void initDatabasePhase2(ExtractRequestParams requestParams) {
        // In atomic mode only tables without a starting value are dropped; tables with one keep
        // their rows, so new rows are added to them.
        if (atomicOperation) {
            requestParams.getTables()
                .stream()
                .filter(table -> queryParameters.get(table) == null)
                .forEach(table -> {
                    LOGGER.debug("Dropping table {}.", table);
                    databaseWriter.dropTableIfExist(getExtractTableName(table));
                });
        } else {
            // Outside atomic mode every table gets a temporary name, including incremental ones,
            // whose writer then copies the current table into it.
            requestParams.getTables()
                .forEach(table -> tableTempNameMap
                    .put(table.getId(), tableNameManager.temporaryExtractName(table.getName())));
        }
    }

    @Override
    protected TableWriter getTableWriter(TableQuery tableQuery, DbFieldNameManager fieldNameManager) {
        String tableId = tableQuery.getTable().getId();
        // There are three cases. A table with no starting value gets a fresh table. In atomic mode
        // the existing table's fields are verified and it is written in place. Otherwise the
        // current extract table is copied to the temporary name, so the new rows land on a copy
        // that the inherited rename step later swaps in.
        if (queryParameters.get(tableQuery.getTable()) == null) {
            return databaseWriter.createTable(getExtractTableName(tableQuery.getTable()),
                tableQuery.getTable().getFields(),
                fieldNameManager);
        } else if (atomicOperation) {
            return databaseWriter.verifyTable(getExtractTableName(tableQuery.getTable()),
                tableQuery.getTable().getFields(),
                fieldNameManager);
        } else {
            String srcTableName = tableNameManager.getExtractName(tableId);
            String destTableName = tableTempNameMap.get(tableId);
            return databaseWriter.copyTable(srcTableName, destTableName,
                tableQuery.getTable().getFields(), fieldNameManager);
        }
    }

    /**
     * Accepts exactly DATE, DATETIME and INTEGER; every other type makes
     * verifyExtractRequestParams throw InvalidIncrementalColumn.
     */
    private boolean validateIncrementalDataType(TableauDataType type) {
        switch (type) {
        case DATE:
        case DATETIME:
        case INTEGER:
            return true;
        default:
            return false;
        }
    }

    /**
     * SQL Date, Timestamp and Time go through their java.time equivalents, so the text is
     * ISO-8601, and a Timestamp gives the date, a 'T', then the time. Anything else uses toString,
     * so an Integer 42 gives "42".
     */
    private String serializeValue(Object value) {
        if (value instanceof Date) {
            LocalDate date = ((Date) value).toLocalDate();
            return date.toString();
        }

        if (value instanceof Timestamp) {
            LocalDateTime dateTime = ((Timestamp) value).toLocalDateTime();
            return dateTime.toString();
        }

        if (value instanceof Time) {
            LocalTime time = ((Time) value).toLocalTime();
            return time.toString();
        }
        return value.toString();
    }
}
