/*
 * Writes to one Hyper database through a single connection and its catalog. The caller must first
 * open that connection with createDatabase, connectToDatabase or rekeyAndConnectToDatabase; until
 * then the table operations that check the connection throw. Tables are described by Column lists.
 * getTableDefinition turns them into Hyper definitions, using column names from the field name
 * manager, and each TableWriter it hands out is kept so that close can close it before the
 * connection.
 */
package com.vallalor.extract.engine.db.hyper;

import com.google.common.base.Preconditions;
import com.vallalor.extract.engine.db.DatabaseWriter;
import com.vallalor.extract.engine.db.DbFieldNameManager;
import com.vallalor.extract.engine.db.TableWriter;
import com.vallalor.extract.engine.model.Column;
import com.vallalor.extract.engine.model.Database;
import com.vallalor.extract.engine.model.RemoteDataType;
import com.vallalor.extract.exceptions.ColumnNotFoundException;
import com.vallalor.extract.exceptions.HyperDatabaseAlreadyConnectedException;
import com.vallalor.extract.exceptions.HyperDatabaseNotConnectedException;
import com.vallalor.extract.exceptions.HyperTableDefinitionNotMatchException;
import com.vallalor.extract.exceptions.HyperTableNotFoundException;
import com.vallalor.extract.exceptions.TableNotFoundException;
import com.vallalor.hyperapi.Catalog;
import com.vallalor.hyperapi.Connection;
import com.vallalor.hyperapi.Nullability;
import com.vallalor.hyperapi.Persistence;
import com.vallalor.hyperapi.SchemaName;
import com.vallalor.hyperapi.SqlType;
import com.vallalor.hyperapi.TableDefinition;
import com.vallalor.hyperapi.TableName;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.OptionalLong;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * {@link DatabaseWriter} implementation for Hyper-Api
 */
@Component
@Scope("prototype")
public class HyperDatabaseWriter implements DatabaseWriter{
    private static final Logger LOGGER = LoggerFactory.getLogger(HyperDatabaseWriter.class);

    @Autowired
    private HyperConnectionManager hyperConnectionManager;
    /**
     * The provider is given the table name, the database and the table definition to build each
     * TableWriter.
     */
    @Autowired
    private ObjectProvider<TableWriter> tableWriterProvider;

    /**
     * connection and catalog stay null until one of the three connect methods assigns them.
     */
    private Connection connection;
    private Catalog catalog;

    /**
     * Guards against more than one connection: the connect methods flip it from false to true, and
     * close flips it back.
     */
    private final AtomicBoolean connected;
    /**
     * Field injection happens after construction, so the value is only available from init onward.
     */
    @Value("${extractservice.hyper.extract.schema_name}")
    private String schemaName;
    private SchemaName extractSchemaName;
    /**
     * Keyed by table name, so a later writer for the same name replaces the earlier one, and only
     * the replacement is closed by close.
     */
    private final Map<String, TableWriter> tableWriterMap;
    private final Database database;

    HyperDatabaseWriter(Database db){
        this.database = db;
        this.connected = new AtomicBoolean(false);
        tableWriterMap = new ConcurrentHashMap<>();
    }

    /**
     * Runs after field injection, so schemaName is already set when the SchemaName is built.
     */
    @PostConstruct
    public void init() {
        extractSchemaName = new SchemaName(schemaName);
    }

    @Override
    public void createDatabase() {
        LOGGER.debug("Creating database with name: {}", database.getName());
        // The flag is claimed before the manager call, so if creation throws, the flag stays true
        // and later connect attempts fail until close resets it.
        if(connected.compareAndSet(false,true)){
            connection = hyperConnectionManager.createDatabase(database);
            catalog = connection.getCatalog();
            LOGGER.debug("Creating schema with name: {}", extractSchemaName);
            // Only this path creates the extract schema; connectToDatabase relies on the schema
            // already being in the database.
            catalog.createSchema(extractSchemaName);
        }else{
            LOGGER.warn("This hyper writer instance already connect to a database.");
            throw new HyperDatabaseAlreadyConnectedException();
        }
    }

    @Override
    public void connectToDatabase() {
        LOGGER.debug("Connect to database with name: {}", database.getName());
        if(connected.compareAndSet(false,true)){
            connection = hyperConnectionManager.connectToDatabase(database);
            catalog = connection.getCatalog();
        }else{
            LOGGER.warn("This hyper writer instance already connect to a database.");
            throw new HyperDatabaseAlreadyConnectedException();
        }

    }

    @Override
    public void rekeyDatabase(Database fromDatabase) {
        LOGGER.debug("Rekey database: {} to a new database: {}.", fromDatabase.getName(), database.getName());
        // Only delegates to the manager; it does not touch the connected flag, the connection or
        // the catalog.
        hyperConnectionManager.rekeyDatabase(fromDatabase, database);
    }

    @Override
    public void rekeyAndConnectToDatabase(Database fromDatabase) {
        LOGGER.debug("Connect to database with name: {}", database.getName());
        if(connected.compareAndSet(false, true)){
            // The returned connection belongs to this writer's own database, which is the target
            // of the rekey.
            connection = hyperConnectionManager.rekeyAndConnectTo(fromDatabase,database);
            catalog = connection.getCatalog();
        }else{
            LOGGER.warn("This hyper writer instance already connect to a database.");
            throw new HyperDatabaseAlreadyConnectedException();
        }
    }

    @Override
    public TableWriter createTable(String tableName, List<Column> fields, DbFieldNameManager fieldNameManager) {
        Objects.requireNonNull(tableName, "Table name is mandatory");
        // These argument checks run before checkConnected, so a null name or an empty field list
        // fails even on an unconnected writer.
        Preconditions.checkArgument(fields != null && !fields.isEmpty(), "Fields are mandatory");
        LOGGER.debug("Creating table: {}", tableName);
        checkConnected();
        TableName tName = new TableName(this.extractSchemaName,tableName);
        TableDefinition tableDefinition = getTableDefinition(fields, fieldNameManager, tName);
        catalog.createTableIfNotExists(tableDefinition);
        LOGGER.trace("Create table done, creating inserter for this table.");
        // The writer is built from the definition made from the requested fields, not from one
        // read back from the catalog.
        TableWriter tableWriter = tableWriterProvider.getObject(tableName,database,tableDefinition);
        // Registered so that close releases it before the connection is closed.
        tableWriterMap.put(tableName,tableWriter);
        return tableWriter;
    }

    @Override
    public void dropTableIfExist(String tableName) {
        LOGGER.debug("Dropping table: {} if exists", tableName);
        checkConnected();
        TableName tName = new TableName(schemaName,tableName);
        String sql = "DROP TABLE IF EXISTS " + tName + ";";
        connection.executeCommand(sql);
    }

    @Override
    public void dropTable(String tableName) {
        LOGGER.debug("Dropping table: {}", tableName);
        checkConnected();
        TableName tName = new TableName(schemaName,tableName);
        String sql = "DROP TABLE " + tName + ";";
        connection.executeCommand(sql);
    }

    @Override
    public void renameTable(String oldName, String newName) {
        LOGGER.debug("Renaming table: {} to {}", oldName, newName);
        checkConnected();
        TableName oldTableName = new TableName(schemaName,oldName);
        TableName newTableName = new TableName(newName);
        String sql = "ALTER TABLE " + oldTableName + " RENAME TO " + newTableName + ";";
        connection.executeCommand(sql);
    }

    @Override
    public boolean hasTable(String tableName) {
        LOGGER.debug("Checking if tableName {} exist.", tableName);
        checkConnected();
        TableName tName = new TableName(schemaName,tableName);
        return catalog.hasTable(tName);
    }

    @Override
    public Object getMaxOfColumn(String tableName, String columnName) {
        LOGGER.debug("Try to get greatest value of column: {} from table: {}", columnName,tableName);
        checkConnected();
        TableName tName = new TableName(schemaName, tableName);
        // getColumn throws TableNotFoundException or ColumnNotFoundException before any SQL runs,
        // and the query then uses the column name taken from the catalog.
        TableDefinition.Column column = getColumn(tName,columnName);
        LOGGER.debug("Found Column: {}",columnName);
        String sql = "SELECT MAX(" + column.getName() + ") from " + tName + ";";
        Optional<Object> result = connection.executeScalarQuery(sql);
        // An empty Optional from the query becomes null for the caller.
        return result.orElse(null);
    }

    @Override
    public TableWriter copyTable(String srcTableName, String destTableName, List<Column> fields,  DbFieldNameManager fieldNameManager) {
        LOGGER.debug("Copy source table: {} to destination table: {}",srcTableName,destTableName);
        TableName srcTName = new TableName(schemaName,srcTableName);
        TableName destTName = new TableName(schemaName,destTableName);
        if(!catalog.hasTable(srcTName)){
            LOGGER.warn("Source table {} not exist.",srcTName);
            throw new HyperTableNotFoundException(srcTableName);
        }
        // The definition is built with the destination name, but the comparison below matches
        // columns by name only, so it can be checked against the source table.
        TableDefinition tableDefinition = getTableDefinition(fields, fieldNameManager, destTName);
        TableDefinition srcTD = catalog.getTableDefinition(srcTName);

        compareTableDefinition(srcTD, tableDefinition);
        // The copy is created with SQL only after the source layout has matched the requested
        // fields.
        String sql = "CREATE TABLE "+destTName+" AS TABLE "+srcTName+";";
        OptionalLong result = connection.executeCommand(sql);
        // When the command returns no row count, the log shows 0.
        LOGGER.debug("Copy source table {} to destination table {} return {} records.",srcTableName,destTableName,result.orElse(0));
        TableWriter tableWriter = tableWriterProvider.getObject(destTableName,database,tableDefinition);
        tableWriterMap.put(destTableName,tableWriter);
        return tableWriter;
    }

    @Override
    public TableWriter verifyTable(String tableName, List<Column> fields, DbFieldNameManager fieldNameManager) {
        LOGGER.debug("Verifying table: {}",tableName);
        TableName tName = new TableName(schemaName,tableName);
        // Same steps as copyTable without the copy: the existing table must match the requested
        // fields before a writer is handed out for it.
        if(!catalog.hasTable(tName)){
            LOGGER.warn("Table {} not exist.",tName);
            throw new HyperTableNotFoundException(tableName);
        }
        TableDefinition tableDefinition = getTableDefinition(fields, fieldNameManager, tName);
        TableDefinition srcTD = catalog.getTableDefinition(tName);

        compareTableDefinition(srcTD, tableDefinition);
        TableWriter tableWriter = tableWriterProvider.getObject(tableName,database,tableDefinition);
        tableWriterMap.put(tableName,tableWriter);
        return tableWriter;
    }

    @Override
    public void close() {
        // Only the first close after a connection does any work; repeated calls, or a call on an
        // unconnected writer, do nothing.
        if(connected.compareAndSet(true, false)){
            LOGGER.debug("Closing this hyper writer instance.");
            tableWriterMap.forEach((table, inserter)->{
                try {
                    // Each failure is logged and swallowed so that the remaining writers and the
                    // connection are still closed.
                    inserter.close();
                } catch(Throwable exp){
                    LOGGER.warn("Error happened when close inserter for table {}", table, exp);
                }

            });
            if(connection != null){
                try{
                    connection.close();
                } catch(Throwable exp){
                    LOGGER.warn("Error happened when close hyper connection, ignore it.", exp);
                }
            }
        }
    }

    /**
     * Get a {@link TableDefinition} from input fields which specifying table structure
     */
    TableDefinition getTableDefinition(List<Column> fields, DbFieldNameManager fieldNameManager, TableName tName){
        // Builds the definition from scratch for the given name, and does not read the catalog.
        TableDefinition tableDefinition = new TableDefinition(tName, Persistence.PERMANENT);
        fields.forEach(field -> {
            LOGGER.trace("Processing field name: {}, type: {}", field.getName(),field.getType());
            // The name is looked up by field id, so a field whose id was never registered with the
            // name manager yields a null column name.
            String fieldName = fieldNameManager.getExtractName(field.getId());
            Nullability nullable = field.isNullable() ? Nullability.NULLABLE : Nullability.NOT_NULLABLE;
            switch (field.getType()){
                case INTEGER:
                    tableDefinition.addColumn(fieldName,SqlType.bigInt(), nullable);
                    break;
                case STRING:
                    // Byte strings become a bytes column, and their collation is not used.
                    if(RemoteDataType.DBTYPE_BYTES.equals(field.getRemoteType())) {
                        tableDefinition.addColumn(fieldName, SqlType.bytes(), nullable);
                    } else {
                        // A missing collation is passed on as an empty string, and a present one
                        // goes through HyperCollationConverter.
                        String collation = (field.getCollation() == null) ? "" : HyperCollationConverter.translateCollation(field.getCollation());
                        // Padded strings become unbounded text; the others become fixed-width
                        // character columns.
                        if(field.isPadded()){
                            tableDefinition.addColumn(fieldName, SqlType.text(), collation, nullable);
                        } else {
                            LOGGER.trace("Collation from {} convert to hyper collation: {}",field.getCollation(),collation);
                            // Example: width 40 gives character(40), while width 0 or less falls
                            // back to character(255).
                            int width = field.getWidth() > 0 ? field.getWidth() : 255;  // hardcode a value now
                            LOGGER.trace("String width will be: {}",width);
                            // This changes the caller's Column, so its max length records the
                            // width that was actually chosen.
                            field.setMaxLength(width);
                            tableDefinition.addColumn(fieldName, SqlType.character(width), collation, nullable);
                        }
                    }
                    break;
                case REAL:
                    tableDefinition.addColumn(fieldName,SqlType.doublePrecision(),nullable);
                    break;
                case SPATIAL:
                        // Spatial columns are always nullable, whatever the field's own
                        // nullability is.
                        tableDefinition.addColumn(fieldName,SqlType.geography(), Nullability.NULLABLE);
                    break;
                case DATE:
                    tableDefinition.addColumn(fieldName,SqlType.date(), nullable);
                    break;
                case DATETIME:
                    tableDefinition.addColumn(fieldName,SqlType.timestamp(),nullable);
                    break;
                case TIME:
                    tableDefinition.addColumn(fieldName,SqlType.time(),nullable);
                    break;
                case BOOLEAN:
                    tableDefinition.addColumn(fieldName,SqlType.bool(),nullable);
                    break;
                default:
                    LOGGER.warn("I do not understand this data type. field name: {}, type: {}", field.getName(), field.getType());
                    // Any other type throws, so a single unsupported field stops the whole
                    // definition from being built.
                    throw new RuntimeException("Unknown data type for field: "+field.getName()+", datatype: "+field.getType());
            }
        });
        return tableDefinition;
    }


    /**
     * Resolves a column through the catalog, and throws TableNotFoundException when the table is
     * missing or ColumnNotFoundException when the name is absent.
     */
    private TableDefinition.Column getColumn(TableName tableName, String columnName){
        LOGGER.debug("Searching table: {} for the column {}", tableName, columnName);
        if (catalog.hasTable(tableName)) {
            LOGGER.debug("Found Table: {}",tableName);
            TableDefinition tableDefinition = catalog.getTableDefinition(tableName);
            return tableDefinition.getColumnByName(columnName).orElseThrow(()->{
                LOGGER.debug("Cannot found column with name: {} in table: {}", columnName,tableName);
                return new ColumnNotFoundException(columnName);
            });
        } else {
            LOGGER.debug("Table {} not exist.",tableName);
            throw new TableNotFoundException(tableName.toString());
        }
    }

    /**
     * Checks only the flag, so a writer counts as connected from the moment a connect method
     * claims it.
     */
    private void checkConnected(){
        if(!connected.get()){
            LOGGER.warn("Hyper writer not connect to a database yet.");
            throw new HyperDatabaseNotConnectedException();
        }
    }

    /*
        Compare two hyper tables' structure
     */
    private void compareTableDefinition(TableDefinition sourceTableDefinition, TableDefinition destinationTableDefinition) {

        // The counts are compared first. Example: a source with 5 columns against 4 expected fails
        // here before any column is matched.
        if (sourceTableDefinition.getColumnCount() != destinationTableDefinition.getColumnCount()) {
            throw new HyperTableDefinitionNotMatchException(
                "Source table "
                    + sourceTableDefinition.getTableName()
                    + " column count does not match with expected count, "
                    + " expecting " + destinationTableDefinition.getColumnCount() + " columns, get "
                    + sourceTableDefinition.getColumnCount() + " columns.");
        }
        // compare each column
        for (TableDefinition.Column checkingColumn : destinationTableDefinition.getColumns()) {
            // Columns are matched by name and not by position, so the same columns in a different
            // order still pass; an expected name missing from the source throws
            // ColumnNotFoundException.
            TableDefinition.Column column = sourceTableDefinition.getColumnByName(checkingColumn.getName())
                .orElseThrow( () -> new ColumnNotFoundException(checkingColumn.getName().getUnescaped()));
            // compare type, collation and nullability
            if (!(Objects.equals(column.getType(), checkingColumn.getType())
                && Objects.equals(column.getCollation(), checkingColumn.getCollation())
                && Objects.equals(column.getNullability(), checkingColumn.getNullability()))) {

                throw new HyperTableDefinitionNotMatchException(
                    "Column " + column.getName() + " type, or collation or nullability not match");
            }
        }
    }

}
