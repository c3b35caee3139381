/*
 * Adapts the query gateway's session, connection, metadata and query operations onto calls against
 * a MinervaClient that is fetched from a supplier on each call. Most public methods rebuild a
 * MinervaSession from the gateway session and time the remote call. They record the outcome as
 * metrics tagged with the request id, then return the converted result; on failure most of them
 * rethrow, some after mapping the error into MinervaClientException. Column listings request
 * fields and constraints in parallel on an executor and merge them into Column objects. Running
 * queries are tracked in a shared map from operation id to backend request id, so cancelQuery can
 * find the id while startQuery is still inside runQuery; startQuery removes the entry when it
 * finishes.
 */
package com.vallalor.datacomposition.querygateway.minerva.api;

import com.google.common.collect.ImmutableList;
import com.vallalor.common.metrics.MetricAttributes;
import com.vallalor.common.metrics.MetricNameHelper;
import com.vallalor.common.metrics.MetricUnits;
import com.vallalor.common.metrics.PerRequestMetric;
import com.vallalor.datacomposition.querygateway.entities.AggregationFunction;
import com.vallalor.datacomposition.querygateway.entities.Column;
import com.vallalor.datacomposition.querygateway.entities.ConnectionSettings;
import com.vallalor.datacomposition.querygateway.entities.Connector;
import com.vallalor.datacomposition.querygateway.entities.DataType;
import com.vallalor.datacomposition.querygateway.entities.RemoteDataType;
import com.vallalor.datacomposition.querygateway.entities.ServerConnection;
import com.vallalor.datacomposition.querygateway.entities.ServerConnectionCapabilities;
import com.vallalor.datacomposition.querygateway.entities.Table;
import com.vallalor.datacomposition.querygateway.errorhandling.MinervaClientException;
import com.vallalor.datacomposition.querygateway.minerva.MinervaQueryResultsHandle;
import com.vallalor.datacomposition.querygateway.minerva.SupportedConnectorsRegistry;
import com.vallalor.datacomposition.querygateway.security.Identity;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.minerva.exceptions.MinervaRuntimeException;
import com.vallalor.minerva.grpc.MinervaClient;
import com.vallalor.minerva.grpc.MinervaSession;
import com.vallalor.minerva.protobuf.ConnectorTypeGroup;
import com.vallalor.minerva.protobuf.MinervaDataSource;
import com.vallalor.minerva.protobuf.MinervaDataSourceType;
import com.vallalor.minerva.protobuf.MinervaQuery;
import com.vallalor.minerva.protobuf.MinervaQueryType;
import com.vallalor.minerva.utils.ConnectionInfo;
import com.vallalor.minerva.utils.ConnectorList;
import com.vallalor.minerva.utils.Constraint;
import com.vallalor.minerva.utils.ModularConnectionDialog;
import com.vallalor.minerva.utils.RunQueryResponse;
import com.vallalor.minerva.utils.SelectAttrs;
import com.vallalor.minerva.utils.SessionAttrs;
import com.vallalor.minerva.utils.TableField;

import io.grpc.Context;
import io.micrometer.core.instrument.Counter;
import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.Timer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

/** Implementation of MinervaApi using the protobuf based interface */
public class MinervaApiImpl implements MinervaApi {

  /**
   * Sent as the user-agent session attribute by getSessionAttributes for every session this class
   * opens or rebuilds.
   */
  public static final String QGS_USER_AGENT = "Query Gateway Service";

  /**
   * Database class that ensureConnectionAllowed accepts even when the supported-connectors
   * registry does not list it.
   */
  public static final String HYPER_DB_CLASS = "hyper";

  private final Supplier<MinervaClient> clientSupplier; // Use the client from a supplier to prevent
  // code from holding on to reference to old client
  private final ConcurrentHashMap<String, Long> operationNameToQueryId =
          new ConcurrentHashMap<>();
  private static final Logger LOGGER =
          LoggerFactory.getLogger(MinervaApiImpl.class);
  /**
   * Consulted when filtering the connector list and when checking a requested database class
   * before connecting or fetching settings.
   */
  private final SupportedConnectorsRegistry supportedConnectorsRegistry;
  /**
   * Runs the field and constraint lookups of listTableColumns and listSqlColumns concurrently, off
   * the calling thread.
   */
  private final Executor parallelRequestsExecutor;
  /**
   * Receives the per-call counters and timers from logMinervaSubMetrics and the per-request
   * counters from logMetricsAsync.
   */
  private final MeterRegistry meterRegistry;

  public MinervaApiImpl(
      Supplier<MinervaClient> clientSupplier,
      SupportedConnectorsRegistry supportedConnectorsRegistry,
      Executor parallelRequestsExecutor,
      MeterRegistry meterRegistry) {
    this.clientSupplier = clientSupplier;
    this.supportedConnectorsRegistry = supportedConnectorsRegistry;
    this.parallelRequestsExecutor = parallelRequestsExecutor;
    this.meterRegistry = meterRegistry;
  }

  /**
   * Init minerva session for Query Gateway session
   */
  @Override
  public String initSession(Identity identity, String locale) {
    // The actor here comes from the caller's identity, whereas sessions rebuilt later by
    // createMinervaSessionFrom take their actor from the current gRPC context.
    ProtobufActor actor = identity.getActor();
    Map<String, String> sessionAttributes = getSessionAttributes(locale);
    final long startTime = System.currentTimeMillis();
    // Resolved once before the call so the success and failure metrics carry the same id; this
    // matters when no MDC id exists, because a new random one is generated on every call.
    String requestId = getRequestId();
    try {
      MinervaSession session = clientSupplier.get().initSession(actor, sessionAttributes);
      logMinervaSubMetrics(
              "initialMinervaSession",
              requestId,
              (System.currentTimeMillis() - startTime),
              "Success");
      // Only the session id is returned; later calls rebuild a MinervaSession around the gateway
      // session's native session id instead of keeping this object.
      return session.getId();
    } catch (MinervaRuntimeException minervaException) {
      logMinervaSubMetrics(
              "initialMinervaSession",
              requestId,
              (System.currentTimeMillis() - startTime),
              minervaException.getServerStatusInfo().getTableauStatusCode().toString());
      // The original exception is rethrown unchanged, unlike connectToServer, which maps it into
      // MinervaClientException.
      throw minervaException;
    }
  }

  /**
   * remove Minerva session for query gateway session
   *
   * @param session QGS session
   */
  @Override
  public void removeSession(QueryGatewaySession session) {
    final long startTime = System.currentTimeMillis();
    String requestId = getRequestId();
    try {
      // A fresh MinervaSession is built from the gateway session rather than taken from storage,
      // so removal relies on the native session id it carries.
      clientSupplier.get().removeSession(createMinervaSessionFrom(session));
      logMinervaSubMetrics(
              "removeMinervaSession",
              requestId,
              (System.currentTimeMillis() - startTime),
              "Success");
    } catch (MinervaRuntimeException minervaException) {
      // A failed removal is only recorded in metrics; the MinervaRuntimeException is not rethrown,
      // so it never reaches the caller.
      logMinervaSubMetrics(
              "removeMinervaSession",
              requestId,
              (System.currentTimeMillis() - startTime),
              minervaException.getServerStatusInfo().getTableauStatusCode().toString());
    }
  }

  /**
   * Create connection object for interacting with backend db
   *
   * @param session QGS session
   * @param minervaConnectionId guid
   * @param connectionAttributes connection attributes
   * @return ServerConnection
   */
  @Override
  public ServerConnection connectToServer(
      QueryGatewaySession session,
      String minervaConnectionId,
      Map<String, String> connectionAttributes) {
    // Rejects the request before any remote call when the attributes' class is neither
    // HYPER_DB_CLASS nor supported by the registry.
    ensureConnectionAllowed(connectionAttributes);
    final long startTime = System.currentTimeMillis();
    String requestId = getRequestId();
    try {
      MinervaSession minervaSession = createMinervaSessionFrom(session);
      ConnectionInfo connectionInfo =
              clientSupplier
                      .get()
                      .connectToServer(
                              minervaSession, minervaConnectionId, connectionAttributes, false, null);
      // Serves as both the end of the first phase and the start of the second, so the two
      // sub-metrics split the time without overlap. For example, a connect of 120 ms followed by a
      // capability listing of 30 ms is recorded as 120 and 30.
      final long getMinervaConnectionInfoLatency = System.currentTimeMillis();
      logMinervaSubMetrics(
              "getMinervaConnectionInfo",
              requestId,
              (getMinervaConnectionInfoLatency - startTime),
              "Success");
      // A second remote call on the same connection id. A failure here is caught below and
      // recorded under the connect metric name, with the full time elapsed since startTime.
      Map<String, Boolean> capabilities =
              clientSupplier.get().listCapabilities(minervaSession, minervaConnectionId, null);
      // Only the filtered capability map goes into the returned ServerConnectionCapabilities.
      Map<String, Boolean> filteredCapabilities = Capabilities.filterMinervaCapabilities(capabilities);
      final long listMinervaConnectionLatency = System.currentTimeMillis();
      logMinervaSubMetrics(
              "listMinervaConnection",
              requestId,
              (listMinervaConnectionLatency - getMinervaConnectionInfoLatency),
              "Success");
      // The connection settings and the warehouse, database, schema, table and custom SQL flags
      // are copied straight from ConnectionInfo.
      return new ServerConnection(
              connectionInfo.getConnectionSettings(),
              new ServerConnectionCapabilities(
                      connectionInfo.getHasWarehouses(),
                      connectionInfo.getHasDatabases(),
                      connectionInfo.getDatabaseName(),
                      connectionInfo.getHasSchemas(),
                      connectionInfo.getAllowCustomSQL(),
                      connectionInfo.getAllowCustomSQLWithoutSchema(),
                      connectionInfo.getHasTables(),
                      filteredCapabilities));
    } catch (MinervaRuntimeException e) {
      // Failures of either phase share this one metric name, which differs from the two success
      // names above.
      logMinervaSubMetrics(
              "connectToMinervaConnection",
              requestId,
              (System.currentTimeMillis() - startTime),
              e.getServerStatusInfo().getTableauStatusCode().toString());
      // Converters translates the backend's error source so callers can tell where the failure
      // came from; only the message is carried over, not the original exception as cause.
      throw MinervaClientException.newBuilder()
              .withMessage(e.getMessage())
              .withErrorSource(
                      Converters.convertErrorSource(e.getServerStatusInfo().getTableauErrorSource()))
              .build();
    }
  }

  /**
   * Remove minerva connection
   *
   * @param session QGS session
   * @param connection minerva connection object
   */
  @Override
  public void removeConnection(QueryGatewaySession session, MinervaConnection connection) {
    // The session is built before timing starts, so its construction is not part of the recorded
    // latency.
    MinervaSession minervaSession = createMinervaSessionFrom(session);
    final long startTime = System.currentTimeMillis();
    String requestId = getRequestId();
    try {
      clientSupplier.get().removeConnection(minervaSession, connection.getConnectionId());
      logMinervaSubMetrics(
              "removeMinervaConnection",
              requestId,
              (System.currentTimeMillis() - startTime),
              "Success");
    } catch (MinervaRuntimeException minervaException) {
      // As in removeSession, a failure is only counted and is not rethrown.
      logMinervaSubMetrics(
              "removeMinervaConnection",
              requestId,
              (System.currentTimeMillis() - startTime),
              minervaException.getServerStatusInfo().getTableauStatusCode().toString());
    }
  }

  /**
   * Get all relational supported connectors list
   *
   * @param session QGS session
   * @return list of Connector
   */
  @Override
  public ImmutableList<Connector> getSupportedConnectors(QueryGatewaySession session) {
    MinervaSession minervaSession = createMinervaSessionFrom(session);
    final long startTime = System.currentTimeMillis();
    String requestId = getRequestId();
    try {
      // Requests only server-type connectors. isConnectorSupported keeps those that have a driver,
      // are enabled, are licensed and are listed by the registry, and each one kept is reduced to
      // its name and label.
      ImmutableList<Connector> connectorImmutableList =  clientSupplier.get()
              .getConnectors(
                      minervaSession,
                      ConnectorTypeGroup.CONNECTOR_TYPE_GROUP_SERVER,
                      Collections.emptyList())
              .getConnectors().stream()
              .filter(this::isConnectorSupported)
              .map(c -> new Connector(c.getName(), c.getLabel()))
              .collect(ImmutableList.toImmutableList());
      logMinervaSubMetrics(
              "getMinervaSupportedConnectors",
              requestId,
              (System.currentTimeMillis() - startTime),
              "Success");
      // Immutable, so callers cannot change the filtered list.
      return connectorImmutableList;
    } catch (MinervaRuntimeException minervaException) {
      logMinervaSubMetrics(
              "getMinervaSupportedConnectors",
              requestId,
              (System.currentTimeMillis() - startTime),
              minervaException.getServerStatusInfo().getTableauStatusCode().toString());
      throw minervaException;
    }
  }

  /**
   * Get connection settings
   *
   * @param session QGS session
   * @param dbClass dbClass
   * @return ConnectionSettings
   */
  @Override
  public ConnectionSettings getConnectionSettings(QueryGatewaySession session, String dbClass) {
    // Checked before any remote call, so an unsupported class fails with a System-sourced
    // MinervaClientException rather than a backend error.
    ensureConnectionAllowed(dbClass);
    // The dialog definition is looked up by the database class alone, passed under the same
    // "class" key that ensureConnectionAllowed reads from connection attributes.
    Map<String, String> inputAttributes = Collections.singletonMap("class", dbClass);
    final long startTime = System.currentTimeMillis();
    String requestId = getRequestId();
    try {
      ModularConnectionDialog dialog =
              clientSupplier.get().getConnectorDialogDefinition(createMinervaSessionFrom(session), inputAttributes);
      logMinervaSubMetrics(
              "getMinervaConnectionSettings",
              requestId,
              (System.currentTimeMillis() - startTime),
              "Success");
      // Copies the dialog's class, caption, config name, modular settings and connector attributes
      // into the gateway's own ConnectionSettings type.
      return new ConnectionSettings(
              dialog.GetDSClass(),
              dialog.GetDSClassCaption(),
              dialog.GetConfigName(),
              dialog.GetModularConnectionSettings(),
              dialog.GetConnectorAttributes());
    } catch (MinervaRuntimeException minervaException) {
      logMinervaSubMetrics(
              "getMinervaConnectionSettings",
              requestId,
              (System.currentTimeMillis() - startTime),
              minervaException.getServerStatusInfo().getTableauStatusCode().toString());
      throw minervaException;
    }
  }

  /**
   * List warehouse
   *
   * @param session QGS session
   * @param connection MinervaConnection
   * @return List of warehouses
   */
  @Override
  public List<String> listWarehouses(QueryGatewaySession session, MinervaConnection connection) {
    // The client is fetched once per call and is never kept in a field.
    MinervaClient client = clientSupplier.get();
    MinervaSession minervaSession = createMinervaSessionFrom(session);
    final long startTime = System.currentTimeMillis();
    String requestId = getRequestId();
    try {
      List<String> wareHouseList = client.listWarehouses(minervaSession,connection.getConnectionId(), null);
      logMinervaSubMetrics(
              "listMinervaWarehouses",
              requestId,
              (System.currentTimeMillis() - startTime),
              "Success");
      return wareHouseList;
    } catch (MinervaRuntimeException minervaException) {
      logMinervaSubMetrics(
              "listMinervaWarehouses",
              requestId,
              (System.currentTimeMillis() - startTime),
              minervaException.getServerStatusInfo().getTableauStatusCode().toString());
      throw minervaException;
    }
  }

  /**
   * List databases
   *
   * @param session QGS session
   * @param connection MinervaConnection
   * @return List of database
   */
  @Override
  public List<String> listDatabases(QueryGatewaySession session, MinervaConnection connection) {
    MinervaClient client = clientSupplier.get();
    MinervaSession minervaSession = createMinervaSessionFrom(session);
    final long startTime = System.currentTimeMillis();
    String requestId = getRequestId();
    try {
      List<String> databaseList = client.listDatabases(minervaSession,connection.getConnectionId(), null);
      logMinervaSubMetrics(
              "listMinervaDatabases",
              requestId,
              (System.currentTimeMillis() - startTime),
              "Success");
      return databaseList;
    } catch (MinervaRuntimeException minervaException) {
      logMinervaSubMetrics(
              "listMinervaDatabases",
              requestId,
              (System.currentTimeMillis() - startTime),
              minervaException.getServerStatusInfo().getTableauStatusCode().toString());
      throw minervaException;
    }
  }

  /**
   * List schemas
   *
   * @param session QGS session
   * @param connection MinervaConnection
   * @param warehouse warehouse
   * @param database database
   * @return List of schema
   */
  @Override
  public List<String> listSchemas(
      QueryGatewaySession session,
      MinervaConnection connection,
      String warehouse,
      String database) {
    MinervaClient client = clientSupplier.get();
    MinervaSession minervaSession = createMinervaSessionFrom(session);
    final long startTime = System.currentTimeMillis();
    String requestId = getRequestId();
    try {
      // Warehouse and database narrow the schema listing; they are passed on as given, with no
      // checks here for null or empty values.
      List<String> schemaList = client.listSchemas(minervaSession, connection.getConnectionId(), warehouse, database, null);
      logMinervaSubMetrics(
              "listMinervaSchemas",
              requestId,
              (System.currentTimeMillis() - startTime),
              "Success");
      return schemaList;
    } catch (MinervaRuntimeException minervaException) {
      logMinervaSubMetrics(
              "listMinervaSchemas",
              requestId,
              (System.currentTimeMillis() - startTime),
              minervaException.getServerStatusInfo().getTableauStatusCode().toString());
      throw minervaException;
    }
  }

  /**
   * List tables
   *
   * @param session QGS session
   * @param connection MinervaConnection
   * @param warehouse warehouse
   * @param database database
   * @param schema schema
   * @return List of table
   */
  @Override
  public List<Table> listTables(
      QueryGatewaySession session,
      MinervaConnection connection,
      String warehouse,
      String database,
      String schema) {
    MinervaClient client = clientSupplier.get();
    MinervaSession minervaSession = createMinervaSessionFrom(session);
    final long startTime = System.currentTimeMillis();
    String requestId = getRequestId();
    try {
      // The backend's own Table type is used here and mapped below into the gateway's Table,
      // keeping only name and caption.
      List<com.vallalor.minerva.utils.Table> minervaTables =
              client.listTables(minervaSession, connection.getConnectionId(), warehouse, database, schema,
                      null);
      logMinervaSubMetrics(
              "listMinervaTables",
              requestId,
              (System.currentTimeMillis() - startTime),
              "Success");
      return minervaTables.stream()
              .map(t -> new Table(t.getName(), t.getCaption()))
              .collect(Collectors.toList());
    } catch (MinervaRuntimeException minervaException) {
      logMinervaSubMetrics(
              "listMinervaTables",
              requestId,
              (System.currentTimeMillis() - startTime),
              minervaException.getServerStatusInfo().getTableauStatusCode().toString());
      throw minervaException;
    }
  }

  /**
   * List columns for table
   *
   * @param session QGS session
   * @param connection MinervaConnection
   * @param database database
   * @param table table
   * @return List of column
   */
  @Override
  public List<Column> listTableColumns(
      QueryGatewaySession session, MinervaConnection connection, String database, String table) {
    MinervaClient client = clientSupplier.get();
    MinervaSession minervaSession = createMinervaSessionFrom(session);
    final long startTime = System.currentTimeMillis();
    String requestId = getRequestId();
    try {
      // Fields and constraints are fetched in parallel on parallelRequestsExecutor; table lookups
      // pass an empty string in the custom SQL position.
      CompletableFuture<List<TableField>> fieldsTask =
              CompletableFuture.supplyAsync(
                      () -> client.listTableFields(minervaSession, connection.getConnectionId(), database, table, "", null), parallelRequestsExecutor);

      CompletableFuture<Constraint> constraintsTask =
              CompletableFuture.supplyAsync(
                      () -> client.listConstraints(minervaSession, connection.getConnectionId(), database, table, "", null), parallelRequestsExecutor);

      // A failure inside either task is converted by unwrap in convertToColumns into
      // MinervaClientException before it reaches this method's caller.
      return convertToColumns(fieldsTask, constraintsTask, "listMinervaColumns", requestId, startTime);
    } catch (MinervaRuntimeException minervaException) {
      // Column listings record a per-request async metric, with start time and latency as string
      // tags, instead of the counter and timer pair used elsewhere.
      logMetricsAsync("listMinervaColumns",
              requestId,
              startTime,
              String.valueOf((System.currentTimeMillis() - startTime)),
              minervaException.getServerStatusInfo().getTableauStatusCode().toString()
      );
      throw minervaException;
    }
  }

  /**
   * List columns for custom query
   *
   * @param session QGS session
   * @param connection MinervaConnection
   * @param customSql custom query
   * @return List of column
   */
  @Override
  public List<Column> listSqlColumns(
      QueryGatewaySession session, MinervaConnection connection, String customSql) {
    MinervaClient client = clientSupplier.get();
    MinervaSession minervaSession = createMinervaSessionFrom(session);
    final long startTime = System.currentTimeMillis();
    String requestId = getRequestId();
    try {
      // For custom SQL the database and table arguments are empty strings, and customSql fills the
      // query-text position.
      CompletableFuture<List<TableField>> fieldsTask =
              CompletableFuture.supplyAsync(
                      () -> client.listTableFields(minervaSession, connection.getConnectionId(), "", "", customSql, null), parallelRequestsExecutor);

      CompletableFuture<Constraint> constraintsTask =
              CompletableFuture.supplyAsync(
                      () -> client.listConstraints(minervaSession, connection.getConnectionId(), "", "",customSql, null), parallelRequestsExecutor);
      // Shares convertToColumns with listTableColumns and differs only in the metric name.
      return convertToColumns(fieldsTask, constraintsTask, "listMinervaSqlColumns", requestId, startTime);
    } catch (MinervaRuntimeException minervaException) {
      logMetricsAsync("listMinervaSqlColumns",
              requestId,
              startTime,
              String.valueOf((System.currentTimeMillis() - startTime)),
              minervaException.getServerStatusInfo().getTableauStatusCode().toString()
    );
      throw minervaException;
    }
  }

  /**
   * Search table
   *
   * @param session QGS session
   * @param connection MinervaConnection
   * @param schema DB schema
   * @param searchTerm search term
   * @param searchTermType search term type
   * @return List of table
   */
  @Override
  public List<Table> searchTables(
      QueryGatewaySession session,
      MinervaConnection connection,
      String schema,
      String searchTerm,
      SearchTermType searchTermType) {
    MinervaSession minervaSession = createMinervaSessionFrom(session);
    final long startTime = System.currentTimeMillis();
    String requestId = getRequestId();
    try {
      // The backend's slowSearchTables performs the search, with the search type translated by
      // Converters.
      List<com.vallalor.minerva.utils.Table> tableNames =
              clientSupplier
                      .get()
                      .slowSearchTables(
                              minervaSession,
                              connection.getConnectionId(),
                              schema,
                              searchTerm,
                              Converters.convertSearchType(searchTermType),
                              null);
      logMinervaSubMetrics(
              "searchMinervaTables",
              requestId,
              (System.currentTimeMillis() - startTime),
              "Success");
      return tableNames.stream()
              .map(t -> new Table(t.getName(), t.getCaption()))
              .collect(Collectors.toList());
    } catch (MinervaRuntimeException e) {
      logMinervaSubMetrics(
              "searchMinervaTables",
              requestId,
              (System.currentTimeMillis() - startTime),
              e.getServerStatusInfo().getTableauStatusCode().toString());
      // Failures are rethrown with the NeedsClassification source, not the backend's own error
      // source that connectToServer uses.
      throw MinervaClientException.newBuilder()
              .withMessage(e.getMessage())
              .withErrorSource(MinervaClientException.ErrorSource.NeedsClassification)
              .build();
    }
  }

  /**
   * Search db
   *
   * @param session QGS Session
   * @param connection MinervaConnection
   * @param searchTerm search term
   * @param searchTermType search term type
   * @return list of db
   */
  @Override
  public List<String> searchDatabases(
      QueryGatewaySession session,
      MinervaConnection connection,
      String searchTerm,
      SearchTermType searchTermType) {
    MinervaSession minervaSession = createMinervaSessionFrom(session);
    final long startTime = System.currentTimeMillis();
    String requestId = getRequestId();
    try {
      // The backend's slowSearchSchemas serves the database search, and the returned names are
      // passed to the caller as they are.
      List<String> DatabaseList =
              clientSupplier
                      .get()
                      .slowSearchSchemas(
                              minervaSession,
                              connection.getConnectionId(),
                              searchTerm,
                              Converters.convertSearchType(searchTermType),
                              null);
      logMinervaSubMetrics(
              "searchMinervaDatabases",
              requestId,
              (System.currentTimeMillis() - startTime),
              "Success");
      return DatabaseList;
    } catch (MinervaRuntimeException e) {
      logMinervaSubMetrics(
              "searchMinervaDatabases",
              requestId,
              (System.currentTimeMillis() - startTime),
              e.getServerStatusInfo().getTableauStatusCode().toString());
      throw MinervaClientException.newBuilder()
              .withMessage(e.getMessage())
              .withErrorSource(MinervaClientException.ErrorSource.NeedsClassification)
              .build();
    }
  }

  /**
   * Start a query
   *
   * @param session QGS session
   * @param operationId operation id
   * @param logicalQueryXml logical query
   * @param tdsXml tableau data source
   * @param alternateUserLuid alternateUserLuid, if blank, then doesn't set anything
   * @param chunkSize chunk size
   * @param resultsHandle results callback
   * @param producerTimeOut timeout in millis for producer thread
   * @param cancellationToken cancellation token
   * @return query id
   */
  @Override
  public String startQuery(
      QueryGatewaySession session,
      String operationId,
      String logicalQueryXml,
      String tdsXml,
      String alternateUserLuid,
      long chunkSize,
      MinervaQueryResultsHandle resultsHandle,
      long producerTimeOut,
      CancellationToken cancellationToken) {
    MinervaSession minervaSession = createMinervaSessionFrom(session);
    // The data source and the query are both sent as XML strings; only their text comes from the
    // caller.
    final MinervaDataSource dataSource =
            MinervaDataSource.newBuilder()
                    .setDataSource(tdsXml)
                    .setDataSourceType(MinervaDataSourceType.MINERVA_DATA_SOURCE_TYPE_XML_STRING)
                    .build();
    final MinervaQuery query =
            MinervaQuery.newBuilder()
                    .setQueryText(logicalQueryXml)
                    .setQueryTextType(MinervaQueryType.MINERVA_QUERY_TYPE_XML_STRING)
                    .build();
    // A blank alternateUserLuid, null included, yields an empty options map, so no alternate-user
    // option is sent.
    final Map<String, String> selectOptions =
            StringUtils.isBlank(alternateUserLuid) ? Collections.emptyMap() :
            Collections.singletonMap(SelectAttrs.AlternateUserLuid, alternateUserLuid);
    final long startTime = System.currentTimeMillis();
    String operationRequestId = getRequestId();
    try {
      LOGGER.info("Calling selectAsync for operation {} in minerva session {}",
                      operationId, minervaSession.getId());
      // Receives the backend request id once it exists. Storing it under the operation id is what
      // lets cancelQuery find the running query; until then, a cancel only logs a warning.
      Consumer<Long> onRequestIdGenerated = (requestId) -> {
          Long l = operationNameToQueryId.put(operationId, requestId);
      };
      // The callback carries the operation id, session id, results handle, producer timeout and
      // cancellation token, and exposes the backend request id afterwards through getRequestId.
      MinervaSelectCallback callback =
              new MinervaSelectCallback(
                      operationId,
                      minervaSession.getId(),
                      resultsHandle,
                      producerTimeOut,
                      cancellationToken,
                      onRequestIdGenerated);
      MinervaClient client = clientSupplier.get();
      // Returns after the query has finished, since the row count is logged next. The callback
      // fills two parameter positions. The int cast keeps only the low 32 bits, so chunkSize must
      // fit in an int.
      RunQueryResponse response =
              client.runQuery(
                      minervaSession, query, dataSource,
                      (int) chunkSize, selectOptions, callback, callback);
      LOGGER.info("Operation {} with query id {} completed, returning {} rows.",
              operationId, callback.getRequestId(), response.rowsTransmitted);
      // Locks the handle so this check and update cannot interleave with other code that
      // synchronizes on the same handle.
      synchronized (resultsHandle) {
        // If the handle still has no query id after runQuery returned, the result is treated as
        // empty. The id is set here and the handle marked complete, so it still reports which
        // query it belongs to.
        if (resultsHandle.getQueryId() == null) {
          String queryId = callback.getRequestId();
          LOGGER.info(
                  "Query with id {} in minerva session {} resulted in empty results.",
                  queryId,
                  minervaSession.getId());
          resultsHandle.setQueryId(queryId);
          resultsHandle.setQueryCompleted(true);
        }
      }
      // The returned query id is the request id the callback recorded, the same value the
      // empty-result branch stores in the handle.
      return callback.getRequestId();
    } catch (MinervaRuntimeException e) {
      LOGGER.error("Error executing query operation on minerva", e);
      logMinervaSubMetrics(
              "runMinervaQuery",
              operationRequestId,
              (System.currentTimeMillis() - startTime),
              e.getServerStatusInfo().getTableauStatusCode().toString());
      // The handle is marked failed before the rethrow, and the finally block still marks it
      // completed, so a reader sees both flags after a failure.
      resultsHandle.setQueryFailed(true);
      throw MinervaClientException.newBuilder()
              .withCause(e)
              .withErrorSource(MinervaClientException.ErrorSource.System)
              .build();
    } catch (Exception e) {
      // Any other exception is logged, marks the handle failed and is rethrown wrapped in an
      // unchecked RuntimeException.
      LOGGER.error("Unknown exception received from minerva", e);
      resultsHandle.setQueryFailed(true);
      throw new RuntimeException(e);
    } finally {
      // Runs on success and on both failure paths, so no operation id stays mapped once startQuery
      // returns or throws; a later cancelQuery then only logs a warning.
      operationNameToQueryId.remove(operationId);
      // Under the handle's lock, the handle is marked completed, cleared and its producer latch
      // counted down, in that order, so a thread returning from the latch's await observes the
      // completed state.
      synchronized (resultsHandle) {
        resultsHandle.setQueryCompleted(true);
        resultsHandle.clear();
        resultsHandle.countDownLatchProducer.countDown();
      }
    }
  }

  /**
   * Cancel start query operation
   *
   * @param session QGS session
   * @param operationId operation id
   */
  @Override
  public void cancelQuery(QueryGatewaySession session, String operationId) {
    // A missing entry means startQuery has not yet received a request id or has already finished,
    // since its finally block removes the entry.
    Long requestId = operationNameToQueryId.get(operationId);
    if (requestId == null) {
      LOGGER.warn("Operation {} has completed, or not yet started.", operationId);
    } else {
        final long startTime = System.currentTimeMillis();
        String operationRequestId = getRequestId();
        try {
          // Cancellation addresses the backend request id, not the operation id.
          clientSupplier.get().cancelQuery(createMinervaSessionFrom(session), requestId);
          logMinervaSubMetrics(
                  "cancelMinervaQuery",
                  operationRequestId,
                  (System.currentTimeMillis() - startTime),
                  "Success");
        } catch (MinervaRuntimeException ex) {
            LOGGER.error("Operation {} cannot be deleted due to RuntimeException {}.", operationId, ex.getMessage());
            logMinervaSubMetrics(
                    "cancelMinervaQuery",
                    operationRequestId,
                    (System.currentTimeMillis() - startTime),
                    ex.getServerStatusInfo().getTableauStatusCode().toString());
            // The thrown exception does not carry the backend message or cause, which are only
            // logged above. The map entry stays on this path, so a retry can find the request id
            // again while the query runs.
            throw MinervaClientException.newBuilder()
                    .withErrorSource(MinervaClientException.ErrorSource.System)
                    .withMessage("Operation " + operationId + " cannot be deleted. " +
                      "Please try again later.")
                    .build();
        }
        // Removed only after a successful cancel. startQuery's finally block also removes it, and
        // removing a key that is already gone simply returns null.
        operationNameToQueryId.remove(operationId);
    }
  }

  /**
   * Throws a System-sourced MinervaClientException unless dbClass equals HYPER_DB_CLASS or the
   * registry supports it. The comparison is case-sensitive, so "Hyper" passes only if the registry
   * accepts it.
   */
  private void ensureConnectionAllowed(String dbClass) {
    if (!HYPER_DB_CLASS.equals(dbClass) && !supportedConnectorsRegistry.isSupported(dbClass)) {
      throw MinervaClientException.newBuilder()
              .withMessage(String.format("Connection is not allowed: %s", dbClass))
              .withErrorSource(MinervaClientException.ErrorSource.System)
              .build();
    }
  }

  /**
   * Reads the database class from the "class" attribute and applies the same check as the string
   * overload.
   */
  private void ensureConnectionAllowed(Map<String, String> attributes) {
    String dbClass = attributes.get("class");
    ensureConnectionAllowed(dbClass);
  }

  /**
   * All four conditions must hold; a connector without a driver, disabled, unlicensed or not
   * accepted by the registry is left out of getSupportedConnectors.
   */
  private boolean isConnectorSupported(ConnectorList.Connector connector) {
    return connector.getHasDriver()
            && connector.getIsEnabled()
            && connector.getHasLicense()
            && supportedConnectorsRegistry.isSupported(connector.getName());
  }

  /**
   * Reads the actor bound to the current gRPC Context, so the result depends on the request
   * context active on the calling thread.
   */
  private static ProtobufActor getActor() {
    Context current = Context.current();
    return ActorV1Context.get(current);
  }

  /**
   * Builds a new mutable map on each call, with the user agent and the given locale as user
   * language; a null locale is stored as null.
   */
  private static Map<String, String> getSessionAttributes(String locale) {
    Map<String, String> sessionAttributes = new HashMap<>();
    sessionAttributes.put(SessionAttrs.UserAgentKey, QGS_USER_AGENT);
    sessionAttributes.put(SessionAttrs.UserLanguageKey, locale);
    return sessionAttributes;
  }

  /**
   * Builds a MinervaSession locally instead of looking one up. It pairs the context actor and the
   * session locale with the gateway session's native id, so backend calls address the existing
   * session by that id.
   */
  private static MinervaSession createMinervaSessionFrom(QueryGatewaySession qgsSession) {
    MinervaSession session = new MinervaSession(
            getActor(), getSessionAttributes(qgsSession.getUserSessionLocale()));
    session.setId(qgsSession.getNativeSessionId());
    return session;
  }

  /**
   * When a field has several foreign keys, the last one in the list wins: for [a, b] it returns b.
   * A missing or empty list yields null.
   */
  private Constraint.ForeignKey getForeignKey(String field, Constraint constraint) {
    List<Constraint.ForeignKey> foreignKeys = constraint.foreignKeys.get(field);
    if (foreignKeys != null && foreignKeys.size() > 0) {
      return foreignKeys.get(foreignKeys.size() - 1);
    }
    return null;
  }

  /**
   * Waits for both tasks before logging success, so the latency covers the slower of the two. A
   * failure in either task is raised by unwrap before any metric is logged.
   */
  private List<Column> convertToColumns(CompletableFuture<List<TableField>> fieldsTask,
                                       CompletableFuture<Constraint> constraintsTask, String metricsName, String requestId, long startTime) {
      unwrap(() -> CompletableFuture.allOf(fieldsTask, constraintsTask).get());

    logMetricsAsync(metricsName,
            requestId,
            startTime,
            String.valueOf((System.currentTimeMillis() - startTime)),
            "Success"
    );

    // Both futures are already complete here, so these gets return at once; unwrap is still needed
    // because get declares checked exceptions.
    List<TableField> fields = unwrap(fieldsTask::get);
    Constraint constraint = unwrap(constraintsTask::get);
    return fields.stream()
            .map(
                    f -> {
                      // A field counts as a primary key when its name appears in the constraint's
                      // primary keys.
                      boolean isPrimaryKey = constraint.primaryKeys.contains(f.getName());
                      Constraint.ForeignKey foreignKey = getForeignKey(f.getName(), constraint);
                      // A missing remote type or blank aggregation becomes null and a missing
                      // width becomes 0. Aggregation captions are lowercased before lookup, so
                      // "SUM" is looked up as "sum".
                      return new Column(
                              f.getName(),
                              f.getCaption(),
                              DataType.valueOf(f.getDataType().intValue()),
                              f.getRemoteType() == null ? null : RemoteDataType.valueOf(f.getRemoteType().intValue()),
                              StringUtils.isBlank(f.getAggFunction()) ? null : AggregationFunction.valueFromCaption(f.getAggFunction().toLowerCase()),
                              f.getOrdinal().intValue(),
                              f.getWidth() == null ? 0 : f.getWidth().intValue(),
                              f.getCollation(),
                              isPrimaryKey,
                              foreignKey == null ? null : foreignKey.primaryTableName,
                              foreignKey == null ? null : foreignKey.primaryFieldName);
                    })
            .collect(Collectors.toList());
  }

  /**
   * Turns the checked exceptions of a future get into MinervaClientException. An
   * ExecutionException caused by MinervaRuntimeException keeps its message and translated error
   * source. Any other cause becomes a generic NeedsClassification error, and an interruption is
   * reported the same way with its own message.
   */
  private static <T> T unwrap(FutureSupplier<T> supplier) {
    try {
      return supplier.get();
    } catch (ExecutionException e) {
      Throwable cause = e.getCause();
      LOGGER.info("Failed to request table columns", cause);
      if (cause instanceof MinervaRuntimeException) {
        MinervaRuntimeException minervaException = ((MinervaRuntimeException) cause);
        throw MinervaClientException.newBuilder()
                .withMessage(cause.getMessage())
                .withErrorSource(
                        Converters.convertErrorSource(minervaException.getServerStatusInfo().getTableauErrorSource()))
                .build();
      }
      throw MinervaClientException.newBuilder()
              .withMessage("Something went wrong")
              .withErrorSource(MinervaClientException.ErrorSource.NeedsClassification)
              .build();
    } catch (InterruptedException e) {
      LOGGER.info("Failed to request table columns", e);
      throw MinervaClientException.newBuilder()
              .withMessage("Call to minerva was interrupted")
              .withErrorSource(MinervaClientException.ErrorSource.NeedsClassification)
              .build();
    }
  }


  /**
   * The counter is tagged with request id, status and sync job type and incremented once. The
   * timer omits the status tag and records the latency in milliseconds. Because the request id is
   * a tag, each distinct id registers its own meters.
   */
  private void logMinervaSubMetrics(
          String name, String requestId, long minervaLatency, String statusMessage) {
    Counter counter =
            Counter.builder(MetricNameHelper.generate(name, MetricUnits.COUNT))
                    .tag(MetricAttributes.REQUEST_ID, requestId)
                    .tag(MetricAttributes.INTERNAL_CODE, statusMessage)
                    .tag(
                            MetricAttributes.REQUEST_TYPE,
                            MetricAttributes.REQUEST_SYNC_JOB)
                    .register(meterRegistry);
    counter.increment();
    counter.close();
    Timer timer =
            Timer.builder(MetricNameHelper.generate(name, MetricUnits.TIME))
                    .tag(MetricAttributes.REQUEST_ID, requestId)
                    .tag(MetricAttributes.REQUEST_TYPE, MetricAttributes.REQUEST_SYNC_JOB)
                    .register(meterRegistry);
    timer.record(minervaLatency, TimeUnit.MILLISECONDS);
    timer.close();
  }

  /**
   * Increments a PerRequestMetric once; its tags carry the operation, status, start time and
   * latency as strings and mark it as an async job.
   */
  private void logMetricsAsync(
          String operationName,
          String requestId,
          long startTime,
          String jobLatency,
          String status) {
      Counter startQueryMetrics =
              new PerRequestMetric()
                      .tag(MetricAttributes.REQUEST_ID, requestId)
                      .tag(MetricAttributes.REQUEST_TIME, String.valueOf(startTime))
                      .tag(MetricAttributes.OPERATION, operationName)
                      .tag(MetricAttributes.REQUEST_STATUS, status)
                      .tag(MetricAttributes.REQUEST_LATENCY, jobLatency)
                      .tag(MetricAttributes.REQUEST_TYPE, MetricAttributes.REQUEST_ASYNC_JOB)
                      .build(meterRegistry);

      startQueryMetrics.increment();
  }

  /**
   * Takes the request id from the logging MDC. When that is blank or absent, it returns
   * REQUEST_ID_UNKNOWN_ followed by a random UUID, so two calls without an MDC id get different
   * ids.
   */
  private String getRequestId() {
    String requestId = MDC.get("requestId");
    if (StringUtils.isBlank(requestId)) {
      String transientId = UUID.randomUUID().toString();
      return String.format("REQUEST_ID_UNKNOWN_%s", transientId);
    }

    return requestId;
  }

  /**
   * Like Supplier, but allowed to throw the checked exceptions of Future.get, so unwrap can accept
   * method references such as fieldsTask::get.
   */
  private interface FutureSupplier<T> {
    T get() throws ExecutionException, InterruptedException;
  }
}
