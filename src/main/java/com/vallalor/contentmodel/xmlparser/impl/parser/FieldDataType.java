/*
 * Maps datatype strings from the datasource XML to constants that carry a default field role and
 * field type. fromString looks the string up in a table built from every constant's value.
 * Matching is therefore exact and case-sensitive, and an unlisted or null string yields UNKNOWN
 * instead of an error.
 */
package com.vallalor.contentmodel.xmlparser.impl.parser;

import java.util.HashMap;
import java.util.Map;

public enum FieldDataType {
    INTEGER("integer", FieldRole.MEASURE, FieldType.QUANTITATIVE),
    REAL("real", FieldRole.MEASURE, FieldType.QUANTITATIVE),
    STRING("string", FieldRole.DIMENSION, FieldType.NOMINAL),
    BOOLEAN("boolean", FieldRole.DIMENSION, FieldType.NOMINAL),
    DATETIME("datetime", FieldRole.DIMENSION, FieldType.ORDINAL),
    DATE("date", FieldRole.DIMENSION, FieldType.ORDINAL),
    TIME("time", FieldRole.DIMENSION, FieldType.ORDINAL),
    /**
     * SPATIAL defaults to a measure role even though its type is nominal.
     */
    SPATIAL("spatial", FieldRole.MEASURE, FieldType.NOMINAL),
    BINARY("binary", FieldRole.DIMENSION, FieldType.UNKNOWN),
    TUPLE("tuple", FieldRole.DIMENSION, FieldType.UNKNOWN),
    // Datatypes that are not in the above list. The defaults are left as unknown.
    UNKNOWN("unknown", FieldRole.UNKNOWN, FieldType.UNKNOWN);

    private final String value;
    private final FieldRole defaultRole;
    private final FieldType defaultType;

    FieldDataType(String value, FieldRole defaultRole, FieldType defaultType) {
        this.value = value;
        this.defaultRole = defaultRole;
        this.defaultType = defaultType;
    }

    public FieldRole getDefaultRole() {
        return this.defaultRole;
    }

    public FieldType getDefaultType() {
        return this.defaultType;
    }

    /**
     * Declared before the static block that fills it, so the map already exists when that block
     * runs.
     */
    private static final Map<String, FieldDataType> VALUE_MAP = new HashMap<>();

    static {
        for (FieldDataType t : FieldDataType.values()) {
            VALUE_MAP.put(t.value, t);
        }
    }

    static FieldDataType fromString(String value) {
        // Unknown type by default. Not throwing errors.
        return VALUE_MAP.getOrDefault(value, UNKNOWN);
    }
}
