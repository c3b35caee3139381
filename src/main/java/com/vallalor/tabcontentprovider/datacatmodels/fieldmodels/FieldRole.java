package com.vallalor.tabcontentprovider.datacatmodels.fieldmodels;

/**
 * Published Datasource Modeling
 * Enumeration of DatasourceField Roles represented in Field nodes
 */
public enum FieldRole {
    DIMENSION,
    MEASURE,
    UNKNOWN;

    /**
     * Convert string representation of Role value
     * from the xml model to our typed representation
     * @param value field role Enum string, case-insensitive
     * @return FieldRole enum type, UNKNOWN if the string is not recognized
     */
    public static FieldRole fromString(String value) {
        try {
            // Upper-casing makes the match case-insensitive. A null value throws here and, like an
            // unrecognized name, ends as UNKNOWN.
            return Enum.valueOf(FieldRole.class, value.toUpperCase());
        } catch (Exception ex) {
            return UNKNOWN;
        }
    }
}
