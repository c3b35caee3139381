/*
 * Serves the query gateway's gRPC API by overriding the handlers of the generated service base and
 * forwarding each call to a QueryGatewayController method. Every handler runs the same sequence.
 * Some handlers first reject a null request. Each then takes a controller from the injected
 * ObjectFactory, builds thread context from the MDC request id, and hands the controller method,
 * an operation name, the request and the response observer to the shared ControllerExecutor. No
 * handler calls the observer itself; the observer only reaches the executor. The only state is two
 * final fields set at construction, which all concurrent calls read.
 */
package com.vallalor.datacomposition.querygateway.grpc;

import com.google.common.base.Preconditions;
import com.google.longrunning.Operation;
import com.google.protobuf.Empty;
import com.vallalor.datacomposition.grpc.ControllerExecutor;
import com.vallalor.datacomposition.grpc.ControllerExecutorParams;
import com.vallalor.datacomposition.monitoring.ThreadContextPopulator;
import com.vallalor.datacomposition.querygateway.controllers.querygateway.QueryGatewayController;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceGrpc;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf;

import io.grpc.stub.StreamObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * As a Spring service bean it receives its collaborators through the constructor, and gRPC routes
 * calls to its overridden methods.
 */
@Service
public class QueryGatewayV1GrpcService extends QueryGatewayServiceGrpc.QueryGatewayServiceImplBase {

  /**
   * Static logger; in the code shown it is used once, in the constructor.
   */
  private static final Logger LOGGER = LoggerFactory.getLogger(QueryGatewayV1GrpcService.class);

  /**
   * Runs every controller call. All handlers send their request and observer through it, so what
   * happens on success or failure is decided there, not in this class.
   */
  private final ControllerExecutor executor;
  /**
   * Supplies a QueryGatewayController per call. The instance is not cached in a field, so the
   * controller bean's Spring scope decides whether calls share one controller or each get their
   * own.
   */
  private final ObjectFactory<QueryGatewayController> queryGatewayControllerObjectFactory;

  /**
   * Constructor injection keeps both fields final, so they are set before any RPC can arrive and
   * never change afterwards.
   */
  @Autowired
  public QueryGatewayV1GrpcService(
      ControllerExecutor executor,
      ObjectFactory<QueryGatewayController> queryGatewayControllerObjectFactory) {
    // Logs one startup line each time the bean is constructed.
    LOGGER.info("Starting query-gateway-service:20221.0.43");
    this.executor = executor;
    this.queryGatewayControllerObjectFactory = queryGatewayControllerObjectFactory;
  }

  /**
   * Has no null check on the request, unlike some later handlers; the request passes straight
   * through to the executor.
   */
  @Override
  public void listSupportedConnectionTypes(
      QueryGatewayServiceProtobuf.ListSupportedConnectionTypesRequest request,
      StreamObserver<QueryGatewayServiceProtobuf.ListSupportedConnectionTypesResponse> responseObserver) {
    // The controller is fetched before the thread context is populated. Any work the factory does
    // while building the controller runs before the request id is set by this method.
    QueryGatewayController controller = queryGatewayControllerObjectFactory.getObject();
    // Reads the request id from the SLF4J MDC of the handler thread; if none is set, MDC.get
    // returns null and that null is what goes to the populator. Populating before
    // executeControllerMethod means the context exists when the executor starts the controller
    // call.
    ThreadContextPopulator.getNewPopulator().withRequestId(MDC.get("requestId")).populate();
    // The method reference binds to the controller obtained above. The operation name is a plain
    // string given beside it, so renaming the controller method does not change this label.
    executor.executeControllerMethod(
        ControllerExecutorParams.buildFromFunction(controller::listSupportedConnectionTypes)
            .withOperationName("listSupportedConnectionTypes")
            .withRequest(request)
            .withResponseObserver(responseObserver)
            .build());
  }

  /**
   * The gRPC method name ends in WithSession, but the label passed below is
   * "getConnectionSettings". Anything keyed on the operation name sees the shorter form.
   */
  @Override
  public void getConnectionSettingsWithSession(
      QueryGatewayServiceProtobuf.GetConnectionSettingsWithSessionRequest request,
      StreamObserver<QueryGatewayServiceProtobuf.GetConnectionSettingsResponse> responseObserver) {
    QueryGatewayController controller = queryGatewayControllerObjectFactory.getObject();
    ThreadContextPopulator.getNewPopulator().withRequestId(MDC.get("requestId")).populate();
    executor.executeControllerMethod(
        ControllerExecutorParams.buildFromFunction(controller::getConnectionSettings)
            .withOperationName("getConnectionSettings")
            .withRequest(request)
            .withResponseObserver(responseObserver)
            .build());
  }

  /**
   * Takes the same request type as getConnectionSettingsWithSession but returns
   * GetModularConnectionSettingsResponse, so the two controller methods share input and differ in
   * output.
   */
  @Override
  public void getModularConnectionSettings(
      QueryGatewayServiceProtobuf.GetConnectionSettingsWithSessionRequest request,
      StreamObserver<QueryGatewayServiceProtobuf.GetModularConnectionSettingsResponse> responseObserver) {
    QueryGatewayController controller = queryGatewayControllerObjectFactory.getObject();
    ThreadContextPopulator.getNewPopulator().withRequestId(MDC.get("requestId")).populate();
    executor.executeControllerMethod(
        ControllerExecutorParams.buildFromFunction(controller::getModularConnectionSettings)
            .withOperationName("getModularConnectionSettings")
            .withRequest(request)
            .withResponseObserver(responseObserver)
            .build());
  }

  /*
   * RPC for fetching keychain attributes associated with a connection that uses OAuth authentication.
   */
  @Override
  public void getOAuthKeychainAttributes(
      QueryGatewayServiceProtobuf.GetOAuthKeychainAttributesRequest request,
      StreamObserver<QueryGatewayServiceProtobuf.GetOAuthKeychainAttributesResponse> responseObserver) {
    // Same delegation pattern, with no null check on the request.
    QueryGatewayController controller = queryGatewayControllerObjectFactory.getObject();
    ThreadContextPopulator.getNewPopulator().withRequestId(MDC.get("requestId")).populate();
    executor.executeControllerMethod(
        ControllerExecutorParams.buildFromFunction(controller::getOAuthKeychainAttributes)
            .withOperationName("getOAuthKeychainAttributes")
            .withRequest(request)
            .withResponseObserver(responseObserver)
            .build());
  }

  /**
   * The deprecated way to fetch a connectionDetails object.
   */
  @Override
  @Deprecated
  public void generateConnectionDetailsWithSession(
      QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionRequest request,
      StreamObserver<QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionResponse> responseObserver) {
    // Guava's checkNotNull throws NullPointerException on a null request. That happens before a
    // controller is fetched or the executor is called, so the failure skips the executor's
    // handling and surfaces from the gRPC call directly.
    Preconditions.checkNotNull(request);
    QueryGatewayController controller = queryGatewayControllerObjectFactory.getObject();
    ThreadContextPopulator.getNewPopulator().withRequestId(MDC.get("requestId")).populate();
    executor.executeControllerMethod(
        ControllerExecutorParams.buildFromFunction(controller::generateConnectionDetails)
            .withOperationName("generateConnectionDetails")
            .withRequest(request)
            .withResponseObserver(responseObserver)
            .build());
  }

  /**
   * Metadata listing runs through getWarehouses, getDatabases, getSchemas and getTables. Each
   * rejects a null request in the same way before delegating.
   */
  @Override
  public void getWarehouses(
      QueryGatewayServiceProtobuf.GetWarehousesRequest request,
      StreamObserver<QueryGatewayServiceProtobuf.GetWarehousesResponse> responseObserver) {
    // Fails fast on a null request, before the controller factory or thread context is touched.
    Preconditions.checkNotNull(request);
    QueryGatewayController controller = queryGatewayControllerObjectFactory.getObject();
    ThreadContextPopulator.getNewPopulator().withRequestId(MDC.get("requestId")).populate();
    executor.executeControllerMethod(
        ControllerExecutorParams.buildFromFunction(controller::getWarehouses)
            .withOperationName("getWarehouses")
            .withRequest(request)
            .withResponseObserver(responseObserver)
            .build());
  }

  /**
   * Label and controller method both read getDatabases, so the operation name matches the gRPC
   * method here.
   */
  @Override
  public void getDatabases(
      QueryGatewayServiceProtobuf.GetDatabasesRequest request,
      StreamObserver<QueryGatewayServiceProtobuf.GetDatabasesResponse> responseObserver) {
    Preconditions.checkNotNull(request);
    QueryGatewayController controller = queryGatewayControllerObjectFactory.getObject();
    ThreadContextPopulator.getNewPopulator().withRequestId(MDC.get("requestId")).populate();
    executor.executeControllerMethod(
        ControllerExecutorParams.buildFromFunction(controller::getDatabases)
            .withOperationName("getDatabases")
            .withRequest(request)
            .withResponseObserver(responseObserver)
            .build());
  }

  /**
   * Delegates to controller::getSchemas after the null check, in the same order as the handlers
   * above.
   */
  @Override
  public void getSchemas(
      QueryGatewayServiceProtobuf.GetSchemasRequest request,
      StreamObserver<QueryGatewayServiceProtobuf.GetSchemasResponse> responseObserver) {
    Preconditions.checkNotNull(request);
    QueryGatewayController controller = queryGatewayControllerObjectFactory.getObject();
    ThreadContextPopulator.getNewPopulator().withRequestId(MDC.get("requestId")).populate();
    executor.executeControllerMethod(
        ControllerExecutorParams.buildFromFunction(controller::getSchemas)
            .withOperationName("getSchemas")
            .withRequest(request)
            .withResponseObserver(responseObserver)
            .build());
  }

  /**
   * Delegates to controller::getTables after the null check, in the same order as the handlers
   * above.
   */
  @Override
  public void getTables(
      QueryGatewayServiceProtobuf.GetTablesRequest request,
      StreamObserver<QueryGatewayServiceProtobuf.GetTablesResponse> responseObserver) {
    Preconditions.checkNotNull(request);
    QueryGatewayController controller = queryGatewayControllerObjectFactory.getObject();
    ThreadContextPopulator.getNewPopulator().withRequestId(MDC.get("requestId")).populate();
    executor.executeControllerMethod(
        ControllerExecutorParams.buildFromFunction(controller::getTables)
            .withOperationName("getTables")
            .withRequest(request)
            .withResponseObserver(responseObserver)
            .build());
  }

  /**
   * The label drops the WithSession suffix and becomes "searchDatabases", matching the controller
   * method name rather than the RPC.
   */
  @Override
  public void searchDatabasesWithSession(
      QueryGatewayServiceProtobuf.SearchDatabasesWithSessionRequest request,
      StreamObserver<QueryGatewayServiceProtobuf.SearchDatabasesResponse> responseObserver) {
    Preconditions.checkNotNull(request);
    QueryGatewayController controller = queryGatewayControllerObjectFactory.getObject();
    ThreadContextPopulator.getNewPopulator().withRequestId(MDC.get("requestId")).populate();
    executor.executeControllerMethod(
        ControllerExecutorParams.buildFromFunction(controller::searchDatabases)
            .withOperationName("searchDatabases")
            .withRequest(request)
            .withResponseObserver(responseObserver)
            .build());
  }

  /**
   * The label drops the WithSession suffix and becomes "searchTables", matching the controller
   * method name.
   */
  @Override
  public void searchTablesWithSession(
      QueryGatewayServiceProtobuf.SearchTablesWithSessionRequest request,
      StreamObserver<QueryGatewayServiceProtobuf.SearchTablesResponse> responseObserver) {
    Preconditions.checkNotNull(request);
    QueryGatewayController controller = queryGatewayControllerObjectFactory.getObject();
    ThreadContextPopulator.getNewPopulator().withRequestId(MDC.get("requestId")).populate();
    executor.executeControllerMethod(
        ControllerExecutorParams.buildFromFunction(controller::searchTables)
            .withOperationName("searchTables")
            .withRequest(request)
            .withResponseObserver(responseObserver)
            .build());
  }

  /**
   * Has no null check on the request. The response type keeps the WithSession suffix, while the
   * label "describeColumns" drops it.
   */
  @Override
  public void describeColumnsWithSession(
      QueryGatewayServiceProtobuf.DescribeColumnsWithSessionRequest request,
      StreamObserver<QueryGatewayServiceProtobuf.DescribeColumnsWithSessionResponse> responseObserver) {
    QueryGatewayController controller = queryGatewayControllerObjectFactory.getObject();
    ThreadContextPopulator.getNewPopulator().withRequestId(MDC.get("requestId")).populate();
    executor.executeControllerMethod(
        ControllerExecutorParams.buildFromFunction(controller::describeColumns)
            .withOperationName("describeColumns")
            .withRequest(request)
            .withResponseObserver(responseObserver)
            .build());
  }

  /**
   * The response is a google.longrunning Operation rather than a service-specific message. The
   * observer type therefore has to match what controller::createQueryOperation returns, or
   * buildFromFunction will not compile.
   */
  @Override
  public void createQueryOperationWithSession(
      QueryGatewayServiceProtobuf.CreateQueryOperationWithSessionRequest request,
      StreamObserver<Operation> responseObserver) {
    QueryGatewayController controller = queryGatewayControllerObjectFactory.getObject();
    ThreadContextPopulator.getNewPopulator().withRequestId(MDC.get("requestId")).populate();
    executor.executeControllerMethod(
        ControllerExecutorParams.buildFromFunction(controller::createQueryOperation)
            .withOperationName("createQueryOperation")
            .withRequest(request)
            .withResponseObserver(responseObserver)
            .build());
  }

  /**
   * Also answers with an Operation. Its response observer has the same type as
   * createQueryOperationWithSession's, so both controller methods must yield Operation.
   */
  @Override
  public void getQueryOperationWithSession(
      QueryGatewayServiceProtobuf.GetQueryOperationWithSessionRequest request,
      StreamObserver<Operation> responseObserver) {
    QueryGatewayController controller = queryGatewayControllerObjectFactory.getObject();
    ThreadContextPopulator.getNewPopulator().withRequestId(MDC.get("requestId")).populate();
    executor.executeControllerMethod(
        ControllerExecutorParams.buildFromFunction(controller::getQueryOperation)
            .withOperationName("getQueryOperation")
            .withRequest(request)
            .withResponseObserver(responseObserver)
            .build());
  }

  /**
   * Has no null check; the request goes to controller::getResults, labelled "getResults".
   */
  @Override
  public void getResultsWithSession(
      QueryGatewayServiceProtobuf.GetResultsWithSessionRequest request,
      StreamObserver<QueryGatewayServiceProtobuf.GetResultsResponse> responseObserver) {
    QueryGatewayController controller = queryGatewayControllerObjectFactory.getObject();
    ThreadContextPopulator.getNewPopulator().withRequestId(MDC.get("requestId")).populate();
    executor.executeControllerMethod(
        ControllerExecutorParams.buildFromFunction(controller::getResults)
            .withOperationName("getResults")
            .withRequest(request)
            .withResponseObserver(responseObserver)
            .build());
  }

  /**
   * Answers with protobuf Empty, so the controller method returns Empty rather than a status
   * message.
   */
  @Override
  public void deleteQueryOperationWithSession(
      QueryGatewayServiceProtobuf.DeleteQueryOperationWithSessionRequest request,
      StreamObserver<Empty> responseObserver) {
    QueryGatewayController controller = queryGatewayControllerObjectFactory.getObject();
    ThreadContextPopulator.getNewPopulator().withRequestId(MDC.get("requestId")).populate();
    executor.executeControllerMethod(
        ControllerExecutorParams.buildFromFunction(controller::deleteQueryOperation)
            .withOperationName("deleteQueryOperation")
            .withRequest(request)
            .withResponseObserver(responseObserver)
            .build());
  }

  /**
   * Null-checked like the metadata handlers. createSession, deleteSession, createConnection and
   * deleteConnection all reject a null request before delegating.
   */
  @Override
  public void createSession(
      QueryGatewayServiceProtobuf.CreateSessionRequest request,
      StreamObserver<QueryGatewayServiceProtobuf.CreateSessionResponse> responseObserver) {
    Preconditions.checkNotNull(request);
    QueryGatewayController controller = queryGatewayControllerObjectFactory.getObject();
    ThreadContextPopulator.getNewPopulator().withRequestId(MDC.get("requestId")).populate();
    executor.executeControllerMethod(
        ControllerExecutorParams.buildFromFunction(controller::createSession)
            .withOperationName("createSession")
            .withRequest(request)
            .withResponseObserver(responseObserver)
            .build());
  }

  /**
   * Answers with protobuf Empty; a null request throws before any controller is fetched.
   */
  @Override
  public void deleteSession(
      QueryGatewayServiceProtobuf.DeleteSessionRequest request,
      StreamObserver<Empty> responseObserver) {
    Preconditions.checkNotNull(request);
    QueryGatewayController controller = queryGatewayControllerObjectFactory.getObject();
    ThreadContextPopulator.getNewPopulator().withRequestId(MDC.get("requestId")).populate();
    executor.executeControllerMethod(
        ControllerExecutorParams.buildFromFunction(controller::deleteSession)
            .withOperationName("deleteSession")
            .withRequest(request)
            .withResponseObserver(responseObserver)
            .build());
  }

  /**
   * Null-checked before the controller is fetched, then delegated under the label
   * "createConnection".
   */
  @Override
  public void createConnection(
      QueryGatewayServiceProtobuf.CreateConnectionRequest request,
      StreamObserver<QueryGatewayServiceProtobuf.CreateConnectionResponse> responseObserver) {
    Preconditions.checkNotNull(request);
    QueryGatewayController controller = queryGatewayControllerObjectFactory.getObject();
    ThreadContextPopulator.getNewPopulator().withRequestId(MDC.get("requestId")).populate();
    executor.executeControllerMethod(
        ControllerExecutorParams.buildFromFunction(controller::createConnection)
            .withOperationName("createConnection")
            .withRequest(request)
            .withResponseObserver(responseObserver)
            .build());
  }

  /**
   * Answers with protobuf Empty and follows the same check, fetch, populate and execute order as
   * createConnection.
   */
  @Override
  public void deleteConnection(
      QueryGatewayServiceProtobuf.DeleteConnectionRequest request,
      StreamObserver<Empty> responseObserver) {
    Preconditions.checkNotNull(request);
    QueryGatewayController controller = queryGatewayControllerObjectFactory.getObject();
    ThreadContextPopulator.getNewPopulator().withRequestId(MDC.get("requestId")).populate();
    executor.executeControllerMethod(
        ControllerExecutorParams.buildFromFunction(controller::deleteConnection)
            .withOperationName("deleteConnection")
            .withRequest(request)
            .withResponseObserver(responseObserver)
            .build());
  }
}
