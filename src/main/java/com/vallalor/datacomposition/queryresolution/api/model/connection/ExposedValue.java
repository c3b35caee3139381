package com.vallalor.datacomposition.queryresolution.api.model.connection;

/**
 * Holds secured exposed values from query connections.
 * This should only be used within classes that offer methods that extract exposed values from this class, such as
 * plug-in specific implementations of getDataSourceConnection.
 */
public class ExposedValue {
    /**
     * Holds the raw value with no redaction. getValue returns it unchanged, and null is not
     * rejected here.
     */
    private final String value;

    public ExposedValue(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
