// Stand-in for the Hyper API (the client library of the Hyper engine that writes extract files;
// neither can be had here). Hyper speaks SQL in the PostgreSQL dialect, so this stand-in runs the
// calls of the extract engine on the PostgreSQL server at the Hyper endpoint: see Connection.
package com.vallalor.hyperapi;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The schemas and tables of the attached database. Each column keeps its engine type and
 * collation as its PostgreSQL comment ("CHAR(255)|en_US_CI"), from which getTableDefinition
 * reads them back.
 */
public class Catalog {
    private final Connection connection;

    Catalog(Connection connection) {
        this.connection = connection;
    }

    public void createSchema(SchemaName schema) {
        connection.executeCommand("CREATE SCHEMA IF NOT EXISTS " + schema);
    }

    public void createTableIfNotExists(TableDefinition definition) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(definition.getTableName()).append(" (");
        for (int i = 0; i < definition.getColumnCount(); i++) {
            TableDefinition.Column column = definition.getColumn(i);
            sql.append(i == 0 ? "" : ", ").append(column.getName()).append(' ').append(column.getType().postgresType())
                    .append(column.getNullability() == Nullability.NOT_NULLABLE ? " NOT NULL" : "");
        }
        connection.executeCommand(sql.append(')').toString());
        for (TableDefinition.Column column : definition.getColumns()) {
            connection.executeCommand("COMMENT ON COLUMN " + definition.getTableName() + "." + column.getName() + " IS "
                    + Sql.escapeStringLiteral(column.getType() + "|" + column.getCollation()));
        }
    }

    public boolean hasTable(TableName table) {
        try (PreparedStatement statement = connection.jdbc().prepareStatement("SELECT to_regclass(?) IS NOT NULL")) {
            statement.setString(1, table.toString());
            try (ResultSet rows = statement.executeQuery()) {
                return rows.next() && rows.getBoolean(1);
            }
        } catch (SQLException e) {
            throw new HyperException(e.getMessage(), e);
        }
    }

    public TableDefinition getTableDefinition(TableName table) {
        TableDefinition definition = new TableDefinition(table, Persistence.PERMANENT);
        try (PreparedStatement statement = connection.jdbc().prepareStatement(
                "SELECT attname, col_description(attrelid, attnum), attnotnull FROM pg_attribute"
                        + " WHERE attrelid = to_regclass(?) AND attnum > 0 AND NOT attisdropped ORDER BY attnum")) {
            statement.setString(1, table.toString());
            try (ResultSet rows = statement.executeQuery()) {
                while (rows.next()) {
                    String[] typeAndCollation = rows.getString(2).split("\\|", 2);
                    definition.addColumn(rows.getString(1), SqlType.parse(typeAndCollation[0]), typeAndCollation[1],
                            rows.getBoolean(3) ? Nullability.NOT_NULLABLE : Nullability.NULLABLE);
                }
            }
        } catch (SQLException e) {
            throw new HyperException(e.getMessage(), e);
        }
        if (definition.getColumnCount() == 0) {
            throw new HyperException("Table " + table + " does not exist", null);
        }
        return definition;
    }
}
