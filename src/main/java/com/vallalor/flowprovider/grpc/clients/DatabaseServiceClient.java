/*
 * Turns flow connection records into create-or-update calls on a remote database service, which is
 * reached through a proxy built from a ProxyClientFactory or passed in directly. Each public
 * method checks its inputs with Preconditions and tags the request with a Source of type FLOW that
 * carries the flow URI. It then builds the properties message for the connection kind and returns
 * the service's Database or Table result. Table calls either collect one column per connection or
 * split a raw base table reference into table and schema names using the static regex helpers,
 * which hold no state.
 */
package com.vallalor.flowprovider.grpc.clients;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.vallalor.datacatjavaclientinterfaces.IDatabaseService;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.CloudFileProperties;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.CreateOrUpdateTableRequest.Column;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.Database;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.DatabaseServerProperties;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.DatabaseType;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.FileProperties;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.Source;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.SourceType;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.Table;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.elverel.loom.content.flow.FlowConnection;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DatabaseServiceClient implements IDatabaseServiceClient {
  // These patterns match a potentially quoted table reference, extracting the table name
  // and the schema name.
  // different ways to escape quote characters
  private static final Pattern BRACKET_TABLE = Pattern.compile("(\\[.*]\\.)*\\[(.*)]");
  /**
   * The backreference to group 1 forces every quote to be the same character as the opening one,
   * and group 3 is the last quoted part, so `dbo`.`Orders` yields Orders.
   */
  private static final Pattern QUOTE_TABLE = Pattern.compile("([`'\"])(.*\\1\\.\\1)*(.*)\\1");
  /**
   * Always matches, and the greedy repeated group runs up to the last dot, so "db.dbo.Orders"
   * leaves "Orders" in group 2 while a dotless "Orders" leaves group 1 null.
   */
  private static final Pattern BASIC_TABLE = Pattern.compile("(.*\\.)*(.*)");
  // different ways to escape quote characters
  private static final Pattern BRACKET_SCHEMA = Pattern.compile("\\[(.*)]\\.\\[.*]");
  /**
   * Needs at least two quoted parts: `dbo`.`Orders` gives dbo in group 2, while a lone `Orders`
   * does not match.
   */
  private static final Pattern QUOTE_SCHEMA = Pattern.compile("([`'\"])(.*)\\1\\.\\1.*\\1");
  /**
   * Requires a dot and keeps everything before the last one, so "db.dbo.Orders" gives "db.dbo".
   */
  private static final Pattern BASIC_SCHEMA = Pattern.compile("(.*)\\..*");

  private final IDatabaseService databaseService;

  public DatabaseServiceClient(IDatabaseService databaseService) {
    this.databaseService = databaseService;
  }

  public DatabaseServiceClient(ProxyClientFactory grpcProxyClientFactory) {
    this(grpcProxyClientFactory.createClient(IDatabaseService.class));
  }

  /**
   * Registers a database-server database from the host name, port, database name and connection
   * class. If any of the six checked values is null, NullPointerException is thrown before any
   * remote call.
   */
  @Override
  public Database createOrUpdateDatabaseFromDatabaseConnection(String flowUri,
      FlowConnection flowConnection) {
    Preconditions.checkNotNull(flowUri);
    Preconditions.checkNotNull(flowConnection);
    Preconditions.checkNotNull(flowConnection.getDatabaseName());
    Preconditions.checkNotNull(flowConnection.getConnectionClass());
    Preconditions.checkNotNull(flowConnection.getDatabaseUrl());
    Preconditions.checkNotNull(flowConnection.getDatabasePort());

    Source source = Source.newBuilder()
        .setUri(flowUri)
        .setType(SourceType.FLOW)
        .build();
    DatabaseServerProperties properties = DatabaseServerProperties.newBuilder()
        .setHostName(flowConnection.getDatabaseUrl())
        .setPort(flowConnection.getDatabasePort())
        // handle non-nullable properties in database service client so null values are not sent
        .setExtendedConnectionType(Strings.nullToEmpty(flowConnection.getExtendedConnectionType()))
        .setService(Strings.nullToEmpty(flowConnection.getService()))
        .build();
    // The argument slots that carry the packaged flag and the connection LUID in the file variant
    // get false and null here.
    return databaseService.createOrUpdateDatabaseServerDatabase(source,
        DatabaseType.DATABASE_SERVER, flowConnection.getDatabaseName(),
        flowConnection.getConnectionClass(), false, properties, null);
  }

  /**
   * Registers a local file database named by fileNameFrom and flagged with the connection's
   * packaged value; a missing connection LUID is sent as an empty string.
   */
  @Override
  public Database createOrUpdateDatabaseFromFileConnection(String flowUri,
      FlowConnection flowConnection) {
    Preconditions.checkNotNull(flowUri);
    Preconditions.checkNotNull(flowConnection);
    Preconditions.checkNotNull(flowConnection.getFilePath());
    Preconditions.checkNotNull(flowConnection.getConnectionClass());
    Preconditions.checkNotNull(flowConnection.getFileIsPackaged());

    Source source = Source.newBuilder()
        .setUri(flowUri)
        .setType(SourceType.FLOW)
        .build();
    FileProperties properties = FileProperties.newBuilder()
        .setFilePath(flowConnection.getFilePath())
        .build();
    return databaseService.createOrUpdateFileDatabase(source, DatabaseType.FILE, fileNameFrom(flowConnection),
        flowConnection.getConnectionClass(), flowConnection.getFileIsPackaged(), properties,
        Strings.nullToEmpty(flowConnection.getConnectionLuid()));
  }

  /**
   * Same shape as the file variant, except that each cloud file field (provider, extension, MIME
   * type, file ID, request URL) must be non-null and is copied into CloudFileProperties.
   */
  @Override
  public Database createOrUpdateDatabaseFromCloudFileConnection(String flowUri,
      FlowConnection flowConnection) {
    Preconditions.checkNotNull(flowUri);
    Preconditions.checkNotNull(flowConnection);
    Preconditions.checkNotNull(flowConnection.getFilePath());
    Preconditions.checkNotNull(flowConnection.getConnectionClass());
    Preconditions.checkNotNull(flowConnection.getCloudFileProvider());
    Preconditions.checkNotNull(flowConnection.getCloudFileExtension());
    Preconditions.checkNotNull(flowConnection.getCloudFileMimeType());
    Preconditions.checkNotNull(flowConnection.getCloudFileId());
    Preconditions.checkNotNull(flowConnection.getCloudFileRequestUrl());

    Source source = Source.newBuilder()
        .setUri(flowUri)
        .setType(SourceType.FLOW)
        .build();
    CloudFileProperties properties = CloudFileProperties.newBuilder()
        .setProvider(flowConnection.getCloudFileProvider())
        .setFileExtension(flowConnection.getCloudFileExtension())
        .setMimeType(flowConnection.getCloudFileMimeType())
        .setFileId(flowConnection.getCloudFileId())
        .setRequestUrl(flowConnection.getCloudFileRequestUrl())
        .build();
    return databaseService.createOrUpdateCloudFileDatabase(source, DatabaseType.CLOUD_FILE,
        fileNameFrom(flowConnection), flowConnection.getConnectionClass(),
        // cloud files are never packaged
        false, properties, Strings.nullToEmpty(flowConnection.getConnectionLuid()));
  }

  /**
   * Only the first connection supplies the table, schema and full table names, and all three must
   * be non-null. Every connection, the first included, adds one column in iteration order. An
   * empty iterable fails checkArgument with IllegalArgumentException.
   */
  @Override
  public Table createOrUpdateTableFromConnection(String flowUri, String databaseUri,
      Iterable<FlowConnection> flowConnections) {
    Preconditions.checkNotNull(flowUri);
    Preconditions.checkNotNull(databaseUri);
    Preconditions.checkNotNull(flowConnections);
    Iterator<FlowConnection> flowConnectionsIterator = flowConnections.iterator();
    Preconditions.checkArgument(
        flowConnectionsIterator.hasNext(), "connections doesn't have first connection");
    FlowConnection flowConnection = flowConnectionsIterator.next();
    // get from and verify the name of the table
    String tableName = flowConnection.getTableName();
    String schemaName = flowConnection.getSchemaName();
    String fullTableName = flowConnection.getFullTableName();
    Preconditions.checkNotNull(tableName);
    Preconditions.checkNotNull(schemaName);
    Preconditions.checkNotNull(fullTableName);

    Source source = Source.newBuilder()
        .setUri(flowUri)
        .setType(SourceType.FLOW)
        .build();
    // Stack serves only as an ordered list here: push appends, so connections for id, name and
    // price give columns [id, name, price].
    Stack<Column> columns = new Stack<>();
    columns.push(columnFrom(flowConnection));
    while (flowConnectionsIterator.hasNext()) {
      columns.push(columnFrom(flowConnectionsIterator.next()));
    }
    return databaseService.createOrUpdateTable(databaseUri, source, tableName, schemaName, columns,
        fullTableName);
  }

  /**
   * Registers a table known only by a raw reference string and sends no columns. For "dbo.Orders"
   * the helpers give table "Orders", schema "dbo" and full name "dbo.Orders".
   */
  @Override
  public Table createOrUpdateTableFromBaseTableReference(String flowUri,
      String databaseUri,
      String baseTableReference) {
    Preconditions.checkNotNull(flowUri);
    Preconditions.checkNotNull(databaseUri);
    Preconditions.checkNotNull(baseTableReference);

    Source source = Source.newBuilder()
        .setUri(flowUri)
        .setType(SourceType.FLOW)
        .build();
    return databaseService.createOrUpdateTable(databaseUri,
        source,
        tableNameFrom(baseTableReference),
        schemaNameFrom(baseTableReference),
        Collections.emptyList(),
        fullTableNameFrom(baseTableReference));
  }

  /**
   * Prefers the explicit file name and otherwise takes the last path segment via File.getName, so
   * the path "/data/sales.csv" with no name gives "sales.csv".
   */
  static String fileNameFrom(FlowConnection flowConnection) {
    Preconditions.checkNotNull(flowConnection);
    Preconditions.checkNotNull(flowConnection.getFilePath());

    if (flowConnection.getFileNameNullable() != null) {
      return flowConnection.getFileNameNullable();
    } else {
      // fallback if not provided
      return new File(flowConnection.getFilePath()).getName();
    }
  }

  /**
   * The column name is trimmed, so " price " becomes "price", and the remote type is set only when
   * present so that the builder setter is never handed null.
   */
  static Column columnFrom(FlowConnection flowConnection) {
    Preconditions.checkNotNull(flowConnection);
    Preconditions.checkNotNull(flowConnection.getColumnName());
    Column.Builder builder = Column.newBuilder();
    // strip surrounding whitespace from the column name
    builder.setName(flowConnection.getColumnName().trim());
    if (flowConnection.getRemoteType() != null) {
      builder.setRemoteType(flowConnection.getRemoteType());
    }

    return builder.build();
  }

  /**
   * Tries the bracket, quote and plain patterns in that order and returns the last-part group of
   * the first match, so "[dbo].[Orders]" gives "Orders". Because brackets are checked first,
   * "[my.db].[Orders]" also gives "Orders" instead of splitting inside the brackets.
   */
  static String tableNameFrom(String baseTableReference) {
    Matcher m = BRACKET_TABLE.matcher(baseTableReference);
    if (m.matches()) {
      return m.group(2);
    }
    m = QUOTE_TABLE.matcher(baseTableReference);
    if (m.matches()) {
      return m.group(3);
    }
    m = BASIC_TABLE.matcher(baseTableReference);
    if (m.matches()) {
      return m.group(2);
    }
    return baseTableReference;
  }

  /**
   * The full name sent to the service is the reference exactly as written, quotes and brackets
   * included.
   */
  static String fullTableNameFrom(String baseTableReference) {
    return baseTableReference;
  }

  /**
   * Uses the same pattern order as tableNameFrom but returns the part before the table. A
   * reference with no schema part, such as "Orders" or "[Orders]", matches none of the patterns
   * and yields an empty string rather than null.
   */
  static String schemaNameFrom(String baseTableReference) {
    Matcher m = BRACKET_SCHEMA.matcher(baseTableReference);
    if (m.matches()) {
      return m.group(1);
    }
    m = QUOTE_SCHEMA.matcher(baseTableReference);
    if (m.matches()) {
      return m.group(2);
    }
    m = BASIC_SCHEMA.matcher(baseTableReference);
    if (m.matches()) {
      return m.group(1);
    }
    return "";
  }
}
