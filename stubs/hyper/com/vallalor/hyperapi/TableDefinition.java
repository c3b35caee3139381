// Stand-in for the Hyper API (the client library of the Hyper engine that writes extract files;
// neither can be had here). Hyper speaks SQL in the PostgreSQL dialect, so this stand-in runs the
// calls of the extract engine on the PostgreSQL server at the Hyper endpoint: see Connection.
package com.vallalor.hyperapi;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class TableDefinition {
    private final TableName tableName;
    private final Persistence persistence;
    private final List<Column> columns = new ArrayList<>();

    public TableDefinition(TableName tableName, Persistence persistence) {
        this.tableName = tableName;
        this.persistence = persistence;
    }

    public TableDefinition addColumn(String name, SqlType type, Nullability nullability) {
        return addColumn(name, type, "", nullability);
    }

    public TableDefinition addColumn(String name, SqlType type, String collation, Nullability nullability) {
        columns.add(new Column(new Name(name), type, collation, nullability));
        return this;
    }

    public TableName getTableName() {
        return tableName;
    }

    public Persistence getPersistence() {
        return persistence;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public int getColumnCount() {
        return columns.size();
    }

    public Column getColumn(int position) {
        return columns.get(position);
    }

    public Optional<Column> getColumnByName(String name) {
        return getColumnByName(new Name(name));
    }

    public Optional<Column> getColumnByName(Name name) {
        return columns.stream().filter(column -> column.getName().equals(name)).findFirst();
    }

    public static class Column {
        private final Name name;
        private final SqlType type;
        private final String collation;
        private final Nullability nullability;

        public Column(Name name, SqlType type, String collation, Nullability nullability) {
            this.name = name;
            this.type = type;
            this.collation = collation == null ? "" : collation;
            this.nullability = nullability;
        }

        public Name getName() {
            return name;
        }

        public SqlType getType() {
            return type;
        }

        public String getCollation() {
            return collation;
        }

        public Nullability getNullability() {
            return nullability;
        }
    }
}
