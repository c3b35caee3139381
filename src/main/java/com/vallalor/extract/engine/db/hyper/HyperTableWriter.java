/*
 * Streams row sets into one Hyper table through the Hyper Inserter API, batching rows and
 * committing them. The constructor works out the column mappings once. insertRowSet opens the
 * database connection lazily and hands each row to insertData, which creates an Inserter on
 * demand, adds values by column type and executes the Inserter whenever the batch size is reached.
 * close, also run on bean destruction, executes the last partial batch and then closes the
 * connection. The synchronized public methods share the connection, the current inserter and the
 * row count of the open batch.
 */
package com.vallalor.extract.engine.db.hyper;

import com.google.common.base.Preconditions;
import com.vallalor.extract.engine.db.TableWriter;
import com.vallalor.extract.engine.model.Database;
import com.vallalor.hyperapi.Connection;
import com.vallalor.hyperapi.Inserter;
import com.vallalor.hyperapi.Name;
import com.vallalor.hyperapi.SqlType;
import com.vallalor.hyperapi.TableDefinition;
import com.vallalor.hyperapi.TypeTag;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * TableWriter implementation for Hyper. Implemented using the Hyper Inserter API.
 */
@Component
@Scope("prototype")
public class HyperTableWriter implements TableWriter {

  private static final Logger LOGGER = LoggerFactory.getLogger(HyperTableWriter.class);

  @Autowired private HyperConnectionManager hyperConnectionManager;

  private final Database database;
  private final String table;
  private final TableDefinition tableDefinition;

  /**
   * Injected after construction, so it is read only by insertData, never by the constructor.
   */
  @Value("${extractservice.hyper.batch.insert.size}")
  private int batchSize;

  /**
   * Parallel lists filled once by processTableDefinition, with one entry per table column in table
   * order; the second holds the columns the Inserter receives, which differ from the table's only
   * for geography columns.
   */
  private final List<Inserter.ColumnMapping> columnMappings;
  private final List<TableDefinition.Column> inserterDefinitions;

  private Connection connection;
  private Inserter inserter;
  /**
   * Rows added to the current inserter since it was created; reset to zero after each batch
   * executes.
   */
  private int size;

  HyperTableWriter(String table, Database database, TableDefinition tableDefinition) {
    Objects.requireNonNull(table, "Table name is mandatory");
    Objects.requireNonNull(database, "Database is mandatory");
    Objects.requireNonNull(tableDefinition, "Table definition is mandatory");

    this.table = table;
    this.database = database;
    this.tableDefinition = tableDefinition;
    this.columnMappings = new ArrayList<>(tableDefinition.getColumnCount());
    this.inserterDefinitions = new ArrayList<>(tableDefinition.getColumnCount());

    // Process table definition after creation.
    processTableDefinition();
  }

  /**
   * Opens the connection on first use and keeps it until close; insertData builds the Inserter on
   * this connection, so it must be open before any row.
   */
  private void ensureConnection() {
    if (connection == null) {
      connection = hyperConnectionManager.connectToDatabase(database);
    }
  }

  @PreDestroy
  public void destroy() {
    close();
  }

  @Override
  public synchronized int insertRowSet(final List<List<Object>> rowSet) {
    LOGGER.trace("Inserting {} rows to table {}.", rowSet.size(), table);
    ensureConnection();

    // An empty row set still opens the connection and returns 0; the return value is the number of
    // rows received, not the number committed.
    if (rowSet.size() > 0) {
      rowSet.forEach(this::insertData);
    }
    return rowSet.size();
  }

  @Override
  public synchronized void close() {
    try {
      if (inserter != null) {
        LOGGER.trace("Process commit before close table writer.");
        try {
          // Writes the rows buffered since the last full batch, which would otherwise never be
          // written.
          inserter.execute();
        } catch (Throwable exp) {
          // The exception is rethrown after the inserter is closed, and the finally blocks still
          // clear the inserter and close the connection.
          LOGGER.warn(
              "Error happened when execute insert (for last batch). This will be ignored.", exp);
          try {
            // Always close inserter if exception happens.
            inserter.close();
          } catch (Throwable e) {
            LOGGER.warn("Error happened when close insert (for last batch).", e);
          }
          throw exp;
        } finally {
          inserter = null;
        }
      }
    } finally {
      // Runs even when the final execute throws; errors on close are only logged, and the field is
      // cleared so a later insert opens a new connection.
      if (connection != null) {
        try {
          LOGGER.trace("Close connection for table: {}.", table);
          connection.close();
        } catch (Throwable exp) {
          LOGGER.warn("Error happened when close connection.", exp);
        } finally {
          connection = null;
        }
      }
    }
  }

  private void processTableDefinition() {
    tableDefinition
        .getColumns()
        .forEach(
            column -> {
              // For a geography column named loc, the Inserter gets a text column loc_as_text with
              // loc's nullability, and loc is filled from that text through the CAST expression;
              // every other column maps directly to itself.
              if (TypeTag.GEOGRAPHY.equals(column.getType().getTag())) {
                // Geography columns are inserted through an extra text column that is cast
                // to GEOGRAPHY by the inserter.
                Name colName = new Name(column.getName().getUnescaped() + "_as_text");
                columnMappings.add(
                    new Inserter.ColumnMapping(column.getName(), "CAST(" + colName + " AS GEOGRAPHY)"));
                inserterDefinitions.add(
                    new TableDefinition.Column(
                        colName, SqlType.text(), "", column.getNullability()));
              } else {
                columnMappings.add(new Inserter.ColumnMapping(column.getName()));
                inserterDefinitions.add(column);
              }
            });
  }

  private void insertData(final List<Object> data) {
    Objects.requireNonNull(data, "Data is mandatory.");
    // Values are positional: value i goes to column i, and a row of the wrong length throws
    // IllegalStateException before anything is added.
    Preconditions.checkState(
        data.size() == tableDefinition.getColumnCount(),
        "Data size should equals to the count of table's columns, and in same order.");

    // Created lazily for each batch, so after a batch executes, the next row starts a fresh
    // Inserter.
    if (inserter == null) {
      inserter = new Inserter(connection, tableDefinition, columnMappings, inserterDefinitions);
    }

    for (int i = 0; i < data.size(); i++) {
      Object value = data.get(i);

      // Null is added as null for every column type, before any cast.
      if (value == null) {
        inserter.addNull();
        continue;
      }

      // The type comes from the table definition, not from the inserter columns, so geography
      // columns take the GEOGRAPHY branch. Each cast needs the exact boxed type: a BIG_INT value
      // must be a Long, and an Integer throws ClassCastException.
      TypeTag type = tableDefinition.getColumn(i).getType().getTag();
      switch (type) {
        case BIG_INT:
          inserter.add((long) value);
          break;
        case BYTES:
          inserter.add((byte[]) value);
          break;
        case CHAR:
        case VARCHAR:
          inserter.add((String) value);
          break;
        case BOOL:
          inserter.add((boolean) value);
          break;
        case DATE:
          inserter.add((LocalDate) value);
          break;
        case TIME:
          inserter.add((LocalTime) value);
          break;
        case TIMESTAMP:
        case TIMESTAMP_TZ:
          inserter.add((LocalDateTime) value);
          break;
        case DOUBLE:
          inserter.add((double) value);
          break;
        case UNSUPPORTED:
          inserter.addNull();
          break;
        case GEOGRAPHY:
          // Geography values are not written; null is stored instead.
          inserter.addNull();
          break;
        default:
          // Assume that all other data is readable as a String value
          inserter.add(value.toString());
      }
    }
    inserter.endRow();
    size++;

    // With batchSize 1000, the 1000th row triggers execute, the inserter is dropped and size
    // resets to 0; a batchSize of 0 or less executes after every row.
    if (size >= batchSize) {
      LOGGER.trace("Reach batch size limitation, and process commit.");
      inserter.execute();
      inserter = null;
      size = 0;
    }
  }
}
