// Stand-in for the Hyper API (the client library of the Hyper engine that writes extract files;
// neither can be had here). Hyper speaks SQL in the PostgreSQL dialect, so this stand-in runs the
// calls of the extract engine on the PostgreSQL server at the Hyper endpoint: see Connection.
package com.vallalor.hyperapi;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Collects rows and writes them into a table when executed. A column mapped through an
 * expression (a cast to the engine's GEOGRAPHY) takes the inserter column's value as it is.
 */
public class Inserter implements AutoCloseable {
    private final Connection connection;
    private final String insert;
    private final int width;
    private final List<Object[]> rows = new ArrayList<>();
    private Object[] row;
    private int column;

    public Inserter(Connection connection, TableDefinition table, List<ColumnMapping> columnMappings,
            List<TableDefinition.Column> inserterDefinition) {
        this.connection = connection;
        this.width = inserterDefinition.size();
        this.insert = "INSERT INTO " + table.getTableName() + " ("
                + columnMappings.stream().map(mapping -> mapping.getColumnName().toString()).collect(Collectors.joining(", "))
                + ") VALUES (" + columnMappings.stream().map(mapping -> "?").collect(Collectors.joining(", ")) + ")";
    }

    private Inserter addValue(Object value) {
        if (row == null) {
            row = new Object[width];
            column = 0;
        }
        row[column++] = value;
        return this;
    }

    public Inserter add(long value) { return addValue(value); }
    public Inserter add(double value) { return addValue(value); }
    public Inserter add(boolean value) { return addValue(value); }
    public Inserter add(String value) { return addValue(value); }
    public Inserter add(byte[] value) { return addValue(value); }
    public Inserter add(LocalDate value) { return addValue(value); }
    public Inserter add(LocalTime value) { return addValue(value); }
    public Inserter add(LocalDateTime value) { return addValue(value); }
    public Inserter addNull() { return addValue(null); }

    public Inserter endRow() {
        if (column != width) {
            throw new HyperException("A row has " + width + " values, got " + column, null);
        }
        rows.add(row);
        row = null;
        return this;
    }

    /**
     * Writes the collected rows in one transaction.
     */
    public void execute() {
        java.sql.Connection jdbc = connection.jdbc();
        try (PreparedStatement statement = jdbc.prepareStatement(insert)) {
            jdbc.setAutoCommit(false);
            for (Object[] values : rows) {
                for (int i = 0; i < values.length; i++) {
                    statement.setObject(i + 1, values[i]);
                }
                statement.addBatch();
            }
            statement.executeBatch();
            jdbc.commit();
        } catch (SQLException e) {
            throw new HyperException(e.getMessage(), e);
        } finally {
            rows.clear();
            try {
                jdbc.setAutoCommit(true);
            } catch (SQLException ignored) {
                // the connection is gone; its next use reports it
            }
        }
    }

    @Override
    public void close() {
        rows.clear();
        row = null;
    }

    public static class ColumnMapping {
        private final Name columnName;
        private final String expression;

        public ColumnMapping(Name columnName) {
            this(columnName, null);
        }

        public ColumnMapping(Name columnName, String expression) {
            this.columnName = columnName;
            this.expression = expression;
        }

        public Name getColumnName() {
            return columnName;
        }

        public String getExpression() {
            return expression;
        }
    }
}
