/*
 * Signals an incremental column whose data type is rejected. Table, column and type are kept for
 * callers and written into the message, and toStatusException reports them as a client-caused
 * invalid argument.
 */
package com.vallalor.extract.exceptions;

import com.vallalor.extract.engine.model.TableauDataType;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.StatusException;

public class InvalidIncrementalColumn extends ExtractException {
    private final String tableName;
    private final String columnName;
    private final TableauDataType type;

    public InvalidIncrementalColumn(String tableName, String columnName, TableauDataType type) {
        super("Invalid incremental column type. Table name: " + tableName + ", incremental column name: " + columnName
                + ", data type: " + type);
        this.tableName = tableName;
        this.columnName = columnName;
        this.type = type;
    }

    public String getTableName() {
        return tableName;
    }

    public String getColumnName() {
        return columnName;
    }

    public TableauDataType getType() {
        return type;
    }

    /**
     * Points at the table as the resource and the column as the faulty attribute; the data type
     * reaches the status only through the message text.
     */
    @Override
    public StatusException toStatusException() {
        return new OperationArgumentInvalidException.Builder()
                .withCause(this)
                .withMessage(getMessage())
                .withErrorSource(ErrorSource.Client)
                .withResourceId(tableName)
                .withAttributeName(columnName)
                .build();
    }
}
