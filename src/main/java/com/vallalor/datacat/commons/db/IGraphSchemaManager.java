/*
 * Declares the schema operations a graph backend implements, plus value types that describe a
 * vertex type: columns with a type, nullability and flags, and indexes over one or more columns. A
 * VertexTypeDefinition is filled through its add methods, which merge repeated column declarations
 * and collect indexes in a set, and is then passed to createVertexSchema and createIndex. Edge
 * types are described directly by label, endpoint labels, property types and a partial-index flag.
 */
package com.vallalor.datacat.commons.db;

import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NonNull;
import lombok.Value;

public interface IGraphSchemaManager {

    // Create the vertex type in the graph schema
    public void createVertexSchema(final VertexTypeDefinition vertexTypeDefinition);

    // Create an index for the given vertex type
    public void createIndex(final VertexTypeDefinition vertexTypeDefinition, final IndexDefinition indexDefinition);

    // Create the edge type in the graph schema
    public void createEdgeSchema(String label, String outVertexLabel, String inVertexLabel, Map<String, ColumnType> properties, boolean usePartialIndex);

    enum ColumnType {
        STRING,
        LONG,
        REAL,
        BOOLEAN,
        BLOB,
        DATETIME,
        INTEGER_ARRAY,
    }

    enum Nullability {
        NULLABLE,
        NOT_NULL
    }

    enum ColumnIndexType
    {
        UNIQUE_INDEX,
        NON_UNIQUE_INDEX,
        FULL_TEXT_INDEX,
        GIN_INDEX
    }

    /**
     * Immutable column description. The Nullability-based constructors default to nullable, no
     * null placeholder and no default value, while Lombok's all-args constructor takes isNullable
     * as a boolean.
     */
    @Value
    @Builder
    @AllArgsConstructor
    class ColumnProperties {
        ColumnType type;
        boolean isNullable;
        boolean hasNullPlaceholder;
        boolean setDefaultValue;

        public ColumnProperties(ColumnType type) {
            this(type, Nullability.NULLABLE);
        }

        public ColumnProperties(ColumnType type, Nullability nullability) {
            this(type, nullability, false);
        }

        public ColumnProperties(@NonNull ColumnType type, @NonNull Nullability nullability, boolean hasNullPlaceholder) {
            this(type, nullability, hasNullPlaceholder, false);
        }

        public ColumnProperties(
                @NonNull ColumnType type,
                @NonNull Nullability nullability,
                boolean hasNullPlaceholder,
                boolean setDefaultValue
        ) {
            this.type = type;
            // Stored as a boolean, so NOT_NULL becomes false.
            this.isNullable = Nullability.NULLABLE == nullability;
            this.hasNullPlaceholder = hasNullPlaceholder;
            this.setDefaultValue = setDefaultValue;
        }

        /**
         * Combines two declarations of the same column, named by reference in error messages. Type
         * and nullability must agree or an IllegalStateException is thrown, and the two flags are
         * ORed. Example: STRING nullable with placeholder plus STRING nullable with default value
         * gives STRING nullable with both flags true.
         */
        ColumnProperties merge(ColumnProperties other, String reference) {
            if (!Objects.equals(this.type, other.type)) {
                throw new IllegalStateException("Types do not match for column " + reference + ": " + this.type + " vs. " + other.type);
            }

            if (!Objects.equals(this.isNullable, other.isNullable)) {
                throw new IllegalStateException("Nullability does not match for column " + reference);
            }

            boolean mergedNullPlaceholder = this.hasNullPlaceholder || other.hasNullPlaceholder;
            boolean mergeDefaultValue = this.setDefaultValue || other.setDefaultValue;

            // The boolean is turned back into a Nullability because this constructor takes the
            // enum.
            return new ColumnProperties 
                    ( this.type
                    , this.isNullable ? Nullability.NULLABLE : Nullability.NOT_NULL
                    , mergedNullPlaceholder
                    , mergeDefaultValue
                    );
        }
    }

    /**
     * Value-equal index description, so two indexes on the same columns with the same type count
     * as one in a set.
     */
    @Value
    class IndexDefinition {
        List<String> columnNames;
        ColumnIndexType indexType;

        public IndexDefinition(String columnName, ColumnIndexType indexType) {
            this(Collections.singletonList(columnName), indexType);
        }

        public IndexDefinition(List<String> columnNames, ColumnIndexType indexType) {
            // Immutable copy of the caller's list; Guava's copyOf rejects null elements with a
            // NullPointerException.
            this.columnNames = ImmutableList.copyOf(columnNames);
            this.indexType = indexType;

            // Runs after both fields are set, so the error message, built from toString, shows the
            // full index.
            detectDuplicateColumnNames(this.columnNames);
        }

        private void detectDuplicateColumnNames(List<String> names) {
            HashSet<String> existing = new HashSet<>();
            for (String name : names) {
                // add returns false for a name already seen, so for example [_scope, _scope] fails
                // here.
                if (!existing.add(name)) {
                    throw new IllegalStateException("Duplicate column name " + name + " in index " + this);
                }
            }
        }
    }

    /**
     * Mutable description of one vertex type. The label is the only constructor argument, and
     * Lombok's equals and hashCode cover the label, columns and indexes.
     */
    @Data
    final class VertexTypeDefinition {
        private final String vertexLabel;
        private final Map<String, ColumnProperties> columns = new HashMap<>();
        private final Set<IndexDefinition> indexes = new HashSet<>();

        public void addColumnWithIndex(String columnName, ColumnProperties properties, ColumnIndexType indexType) {
            putOrMergeColumn(columnName, properties);

            if (indexType != null) {
                indexes.add(new IndexDefinition(columnName, indexType));
            }
        }

        /**
         * Scoped indexes always lead with the _scope column, so a column called name gets an index
         * on [_scope, name].
         */
        public void addColumnWithScopedIndex(String columnName, ColumnProperties properties, ColumnIndexType indexType) {
            putOrMergeColumn(columnName, properties);

            if (indexType != null) {
                indexes.add(new IndexDefinition(Arrays.asList("_scope", columnName), indexType));
            }
        }

        /**
         * The first declaration is stored as is and a later one is merged, so conflicting type or
         * nullability for vertexLabel.columnName fails.
         */
        private void putOrMergeColumn(String columnName, ColumnProperties properties) {
            ColumnProperties existing = columns.get(columnName);

            if (existing == null) {
                columns.put(columnName, properties);
            } else {
                columns.put(columnName, existing.merge(properties, vertexLabel + "." + columnName));
            }
        }

        public void addColumn(String columnName, ColumnProperties properties) {
           addColumnWithIndex(columnName, properties, null);
        }

        public void addColumn(String columnName, ColumnType columnType) {
            addColumnWithIndex(columnName, new ColumnProperties(columnType), null);
        }

        public void addNonNullColumn(String columnName, ColumnType columnType) {
            addColumnWithIndex(columnName, new ColumnProperties(columnType, Nullability.NOT_NULL), null);
        }

        /**
         * Adds the non-null string columns _scope and _id and a composite index on that pair,
         * unique or not according to the flag.
         */
        public void addDefaultIdColumn(boolean isUniqueIndex) {
            addNonNullColumn("_scope", ColumnType.STRING);
            addNonNullColumn("_id", ColumnType.STRING);

            ColumnIndexType indexType = isUniqueIndex ? IGraphSchemaManager.ColumnIndexType.UNIQUE_INDEX
                    : IGraphSchemaManager.ColumnIndexType.NON_UNIQUE_INDEX;

            IndexDefinition scopeAndIdIndex = new IndexDefinition(Arrays.asList("_scope", "_id"), indexType);
            indexes.add(scopeAndIdIndex);
        }

        /**
         * Empty when the column was never added.
         */
        public Optional<ColumnType> getColumnType(String name) {
            Optional<ColumnProperties> properties = Optional.ofNullable(columns.get(name));
            return properties.map(ColumnProperties::getType);
        }

        public ColumnType getRequiredColumnType(String name) {
            return getColumnType(name).orElseThrow(() -> new IllegalArgumentException("no property named " + name + " in " + vertexLabel));
        }

        public void addIndex(IndexDefinition indexDefinition) {
            indexes.add(indexDefinition);
        }
    }
}
