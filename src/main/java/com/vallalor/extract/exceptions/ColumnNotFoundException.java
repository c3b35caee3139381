/*
 * Hyper database error that names a column that could not be found. Its toStatusException turns it
 * into a resource-not-found status, with the column name as the resource id and the data source as
 * the error source.
 */
package com.vallalor.extract.exceptions;

import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.StatusException;

import java.util.Objects;

public class ColumnNotFoundException extends HyperDBException {
    private final String missingColumn;

    public ColumnNotFoundException(String missingColumn) {
        super("Could not find column with name " + missingColumn + ".");
        // super must run first, so the message is built before this check; a null name then throws
        // NullPointerException here instead of creating the exception.
        Objects.requireNonNull(missingColumn, "Missing column name is mandatory.");
        this.missingColumn = missingColumn;
    }

    public String getMissingColumn() {
        return missingColumn;
    }

    @Override
    public StatusException toStatusException() {
        return new ResourceNotFoundException.Builder()
                .withCause(this)
                .withMessage(getMessage())
                .withResourceId(missingColumn)
                .withErrorSource(ErrorSource.DataSource)
                .build();
    }
}
