/*
 * Wraps a failure while extracting one table and keeps the cause.
 */
package com.vallalor.extract.exceptions;

import com.vallalor.extract.engine.model.Table;

import java.util.Objects;

public class ExtractTableException extends ExtractException {
    public ExtractTableException(Table table, Throwable cause) {
        // super must run first, so the message guards against a null table before the check below
        // throws NullPointerException.
        super("Error happened when extract table " + (table == null ? "" : table.getName()),
                cause);
        Objects.requireNonNull(table, "Table is mandatory.");
    }

}
