package com.vallalor.loom.nodeLoaders;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

/**
 * Field names an input may not use because the generated data source defines a field of that name
 * itself ("Number of Records", the record-count measure). An input field with such a name is
 * renamed when it is loaded.
 */
public class RestrictedFieldNames {
    private static final Set<String> RESTRICTED_FIELD_NAMES = ImmutableSet.of("Number of Records");

    public static boolean isRestrictedFieldName(String fieldName) {
        return RESTRICTED_FIELD_NAMES.contains(fieldName);
    }
}
