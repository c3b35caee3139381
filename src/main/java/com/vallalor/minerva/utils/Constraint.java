package com.vallalor.minerva.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The constraints of a table or query: its primary key fields, its unique constraints (field to
 * constraint names) and its foreign keys (field to the keys it takes part in, in arrival order).
 */
public class Constraint {
    public final List<String> primaryKeys = new ArrayList<>();
    public final Map<String, List<String>> uniqueConstraints = new HashMap<>();
    public final Map<String, List<ForeignKey>> foreignKeys = new HashMap<>();

    public void addConstraint(String fieldName, String constraintName) {
        uniqueConstraints.computeIfAbsent(fieldName, f -> new ArrayList<>()).add(constraintName);
    }

    public void addForeignKey(String fieldName, String constraintName, String primaryFieldName, String primaryTableName) {
        foreignKeys.computeIfAbsent(fieldName, f -> new ArrayList<>())
                .add(new ForeignKey(constraintName, primaryFieldName, primaryTableName));
    }

    /** A foreign key of a field: the field and table of the key it refers to. */
    public static class ForeignKey {
        public final String constraintName;
        public final String primaryFieldName;
        public final String primaryTableName;

        public ForeignKey(String constraintName, String primaryFieldName, String primaryTableName) {
            this.constraintName = constraintName;
            this.primaryFieldName = primaryFieldName;
            this.primaryTableName = primaryTableName;
        }
    }
}
