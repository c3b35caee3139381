package com.vallalor.loom.augmenteddataprep.api.suggestions;

/**
 * A change to the data that an analyzer suggests for a column.
 */
public abstract class Suggestion {
    private final String columnName;

    protected Suggestion(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnName() {
        return columnName;
    }
}
