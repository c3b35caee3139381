/*
 * Exposes each query gateway operation as one public method that hands the caller's protobuf
 * request, unchanged, to the inherited executeWithResult together with the command object injected
 * for that operation, and returns whatever comes back. None of the methods adds logic of its own,
 * so any checks, error handling or decoration live in ControllerBase, the CommandAdorner it
 * receives, or the commands themselves. Spring builds the controller and supplies the adorner and
 * twenty commands through the constructor, and each command is stored in a final field. The code
 * imposes no call order between methods; sessions, connections and query operations are created
 * and deleted through separate, independent calls.
 */
package com.vallalor.datacomposition.querygateway.controllers.querygateway;

import com.google.longrunning.Operation;
import com.google.protobuf.Empty;
import com.vallalor.datacomposition.controller.ControllerBase;
import com.vallalor.datacomposition.controller.command.CommandAdorner;
import com.vallalor.datacomposition.querygateway.controllers.querygateway.commands.CreateConnectionCommand;
import com.vallalor.datacomposition.querygateway.controllers.querygateway.commands.CreateQueryOperationCommand;
import com.vallalor.datacomposition.querygateway.controllers.querygateway.commands.CreateSessionCommand;
import com.vallalor.datacomposition.querygateway.controllers.querygateway.commands.DeleteConnectionCommand;
import com.vallalor.datacomposition.querygateway.controllers.querygateway.commands.DeleteQueryOperationCommand;
import com.vallalor.datacomposition.querygateway.controllers.querygateway.commands.DeleteSessionCommand;
import com.vallalor.datacomposition.querygateway.controllers.querygateway.commands.DescribeColumnsCommand;
import com.vallalor.datacomposition.querygateway.controllers.querygateway.commands.GenerateConnectionDetailsCommand;
import com.vallalor.datacomposition.querygateway.controllers.querygateway.commands.GetConnectionSettingsCommand;
import com.vallalor.datacomposition.querygateway.controllers.querygateway.commands.GetDatabasesCommand;
import com.vallalor.datacomposition.querygateway.controllers.querygateway.commands.GetModularConnectionSettingsCommand;
import com.vallalor.datacomposition.querygateway.controllers.querygateway.commands.GetOAuthKeychainAttributesCommand;
import com.vallalor.datacomposition.querygateway.controllers.querygateway.commands.GetQueryOperationCommand;
import com.vallalor.datacomposition.querygateway.controllers.querygateway.commands.GetResultsCommand;
import com.vallalor.datacomposition.querygateway.controllers.querygateway.commands.GetSchemasCommand;
import com.vallalor.datacomposition.querygateway.controllers.querygateway.commands.GetTablesCommand;
import com.vallalor.datacomposition.querygateway.controllers.querygateway.commands.GetWarehousesCommand;
import com.vallalor.datacomposition.querygateway.controllers.querygateway.commands.ListSupportedConnectionTypesCommand;
import com.vallalor.datacomposition.querygateway.controllers.querygateway.commands.SearchDatabasesCommand;
import com.vallalor.datacomposition.querygateway.controllers.querygateway.commands.SearchTablesCommand;
import com.vallalor.datacomposition.querygateway.monitoring.Legacy;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Prototype scope makes Spring build a new controller, with fresh constructor injection, every
 * time the bean is requested, instead of sharing one singleton.
 */
@Component
@Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class QueryGatewayController extends ControllerBase {

  /**
   * Each final field holds the single command that one public method below forwards to. Every
   * field is assigned exactly once in the constructor and never reassigned.
   */
  private final ListSupportedConnectionTypesCommand listSupportedConnectionTypesCommand;
  private final GetConnectionSettingsCommand getConnectionSettingsCommand;
  private final GetModularConnectionSettingsCommand getModularConnectionSettingsCommand;
  private final GenerateConnectionDetailsCommand generateConnectionDetailsCommand;
  private final GetWarehousesCommand getWarehousesCommand;
  private final GetDatabasesCommand getDatabasesCommand;
  private final GetSchemasCommand getSchemasCommand;
  private final GetTablesCommand getTablesCommand;
  private final SearchDatabasesCommand searchDatabasesCommand;
  private final SearchTablesCommand searchTablesCommand;
  private final CreateQueryOperationCommand createQueryOperationCommand;
  private final GetQueryOperationCommand getQueryOperationCommand;
  private final DescribeColumnsCommand describeColumnsCommand;
  private final GetResultsCommand getResultsCommand;
  private final DeleteQueryOperationCommand deleteQueryOperationCommand;
  private final CreateSessionCommand createSessionCommand;
  private final DeleteSessionCommand deleteSessionCommand;
  private final CreateConnectionCommand createConnectionCommand;
  private final DeleteConnectionCommand deleteConnectionCommand;
  private final GetOAuthKeychainAttributesCommand getOAuthKeychainAttributesCommand;

  /**
   * Spring resolves each parameter by type from the application context, so if any one command
   * bean cannot be found, the controller cannot be created at all.
   */
  @Autowired // Can autowire a constructor
  public QueryGatewayController(
      final CommandAdorner commandAdorner,
      final ListSupportedConnectionTypesCommand listSupportedConnectionTypesCommand,
      final GetConnectionSettingsCommand getConnectionSettingsCommand,
      final GetModularConnectionSettingsCommand getModularConnectionSettingsCommand,
      final GenerateConnectionDetailsCommand generateConnectionDetailsCommand,
      final GetWarehousesCommand getWarehousesCommand,
      final GetDatabasesCommand getDatabasesCommand,
      final GetSchemasCommand getSchemasCommand,
      final GetTablesCommand getTablesCommand,
      final SearchDatabasesCommand searchDatabasesCommand,
      final SearchTablesCommand searchTablesCommand,
      final CreateQueryOperationCommand createQueryOperationCommand,
      final GetQueryOperationCommand getQueryOperationCommand,
              final DescribeColumnsCommand describeColumnsCommand,
      final GetResultsCommand getResultsCommand,
      final DeleteQueryOperationCommand deleteQueryOperationCommand,
      final CreateSessionCommand createSessionCommand,
      final DeleteSessionCommand deleteSessionCommand,
      final CreateConnectionCommand createConnectionCommand,
      final DeleteConnectionCommand deleteConnectionCommand,
      final GetOAuthKeychainAttributesCommand getOAuthKeychainAttributesCommand) {
    // The adorner is handed to ControllerBase, the class that defines executeWithResult. Java
    // requires this super call to run before any field is assigned.
    super(commandAdorner);
    // Each of the twenty command types is distinct, so assigning a parameter to the wrong field
    // fails to compile instead of silently misrouting a request.
    this.listSupportedConnectionTypesCommand = listSupportedConnectionTypesCommand;
    this.getConnectionSettingsCommand = getConnectionSettingsCommand;
    this.getModularConnectionSettingsCommand = getModularConnectionSettingsCommand;
    this.generateConnectionDetailsCommand = generateConnectionDetailsCommand;
    this.getWarehousesCommand = getWarehousesCommand;
    this.getDatabasesCommand = getDatabasesCommand;
    this.getSchemasCommand = getSchemasCommand;
    this.getTablesCommand = getTablesCommand;
    this.searchDatabasesCommand = searchDatabasesCommand;
    this.searchTablesCommand = searchTablesCommand;
    this.createQueryOperationCommand = createQueryOperationCommand;
    this.getQueryOperationCommand = getQueryOperationCommand;
    this.describeColumnsCommand = describeColumnsCommand;
    this.getResultsCommand = getResultsCommand;
    this.deleteQueryOperationCommand = deleteQueryOperationCommand;
    this.createSessionCommand = createSessionCommand;
    this.deleteSessionCommand = deleteSessionCommand;
    this.createConnectionCommand = createConnectionCommand;
    this.deleteConnectionCommand = deleteConnectionCommand;
    this.getOAuthKeychainAttributesCommand = getOAuthKeychainAttributesCommand;
  }

  /**
   * Forwards the request to listSupportedConnectionTypesCommand; the declared return type fixes
   * which response message the caller receives.
   */
  public QueryGatewayServiceProtobuf.ListSupportedConnectionTypesResponse listSupportedConnectionTypes(
      final QueryGatewayServiceProtobuf.ListSupportedConnectionTypesRequest request) {
    return super.executeWithResult(listSupportedConnectionTypesCommand, request);
  }

  /**
   * Takes the same GetConnectionSettingsWithSessionRequest as getModularConnectionSettings but
   * routes it to a different command and returns GetConnectionSettingsResponse. The Legacy marker
   * comes from the monitoring package.
   */
  @Legacy
  public QueryGatewayServiceProtobuf.GetConnectionSettingsResponse getConnectionSettings(
      final QueryGatewayServiceProtobuf.GetConnectionSettingsWithSessionRequest request) {
    return super.executeWithResult(getConnectionSettingsCommand, request);
  }

  /**
   * Same request type as getConnectionSettings, but served by getModularConnectionSettingsCommand
   * and answered with GetModularConnectionSettingsResponse, so the caller chooses the response
   * shape by choosing the method.
   */
  public QueryGatewayServiceProtobuf.GetModularConnectionSettingsResponse getModularConnectionSettings(
      final QueryGatewayServiceProtobuf.GetConnectionSettingsWithSessionRequest request) {
    return super.executeWithResult(getModularConnectionSettingsCommand, request);
  }

  /**
   * Forwards to getOAuthKeychainAttributesCommand; its field is declared last but is routed the
   * same way as every other operation.
   */
  public QueryGatewayServiceProtobuf.GetOAuthKeychainAttributesResponse getOAuthKeychainAttributes(
      final QueryGatewayServiceProtobuf.GetOAuthKeychainAttributesRequest request) {
    return super.executeWithResult(getOAuthKeychainAttributesCommand, request);
  }

  /**
   * Marked deprecated, so callers get a compiler warning, yet it still routes the request to
   * generateConnectionDetailsCommand like any other operation.
   */
  @Deprecated
  public QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionResponse generateConnectionDetails(
      final QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionRequest request) {
    return super.executeWithResult(generateConnectionDetailsCommand, request);
  }

  /**
   * Warehouses, databases, schemas and tables are each listed by a dedicated command, and these
   * four request types carry no WithSession suffix, unlike the search and query requests.
   */
  public QueryGatewayServiceProtobuf.GetWarehousesResponse getWarehouses(
      final QueryGatewayServiceProtobuf.GetWarehousesRequest request) {
    return super.executeWithResult(getWarehousesCommand, request);
  }

  /**
   * Forwards a GetDatabasesRequest to getDatabasesCommand and returns its GetDatabasesResponse.
   */
  public QueryGatewayServiceProtobuf.GetDatabasesResponse getDatabases(
      final QueryGatewayServiceProtobuf.GetDatabasesRequest request) {
    return super.executeWithResult(getDatabasesCommand, request);
  }

  /**
   * Forwards a GetSchemasRequest to getSchemasCommand and returns its GetSchemasResponse.
   */
  public QueryGatewayServiceProtobuf.GetSchemasResponse getSchemas(
      final QueryGatewayServiceProtobuf.GetSchemasRequest request) {
    return super.executeWithResult(getSchemasCommand, request);
  }

  /**
   * Forwards a GetTablesRequest to getTablesCommand and returns its GetTablesResponse.
   */
  public QueryGatewayServiceProtobuf.GetTablesResponse getTables(
      final QueryGatewayServiceProtobuf.GetTablesRequest request) {
    return super.executeWithResult(getTablesCommand, request);
  }

  /**
   * Search takes a WithSession request, while the plain getDatabases listing does not; the two are
   * separate commands.
   */
  public QueryGatewayServiceProtobuf.SearchDatabasesResponse searchDatabases(
      final QueryGatewayServiceProtobuf.SearchDatabasesWithSessionRequest request) {
    return super.executeWithResult(searchDatabasesCommand, request);
  }

  /**
   * Table search likewise uses a WithSession request and its own command, separate from getTables.
   */
  public QueryGatewayServiceProtobuf.SearchTablesResponse searchTables(
      final QueryGatewayServiceProtobuf.SearchTablesWithSessionRequest request) {
    return super.executeWithResult(searchTablesCommand, request);
  }

  /**
   * Forwards to describeColumnsCommand and returns DescribeColumnsWithSessionResponse, the only
   * response type here named WithSession.
   */
  public QueryGatewayServiceProtobuf.DescribeColumnsWithSessionResponse describeColumns(
          final QueryGatewayServiceProtobuf.DescribeColumnsWithSessionRequest request) {
    return super.executeWithResult(describeColumnsCommand, request);
  }

  /**
   * Returns a google.longrunning Operation rather than a typed response, so the outcome is carried
   * in that standard message's done flag and its result or error.
   */
  public Operation createQueryOperation(
          final QueryGatewayServiceProtobuf.CreateQueryOperationWithSessionRequest request) {
    return super.executeWithResult(createQueryOperationCommand, request);
  }

  /**
   * Also returns an Operation, the same message type that createQueryOperation produces, through a
   * separate command.
   */
  public Operation getQueryOperation(
          final QueryGatewayServiceProtobuf.GetQueryOperationWithSessionRequest request) {
    return super.executeWithResult(getQueryOperationCommand, request);
  }

  /**
   * Result rows come back as GetResultsResponse from getResultsCommand, not inside the Operation
   * returned by the two methods above.
   */
  public QueryGatewayServiceProtobuf.GetResultsResponse getResults(
          final QueryGatewayServiceProtobuf.GetResultsWithSessionRequest request) {
    return super.executeWithResult(getResultsCommand, request);
  }

  /**
   * Answers with protobuf Empty, so the response carries no data about what was deleted.
   */
  public Empty deleteQueryOperation(
      final QueryGatewayServiceProtobuf.DeleteQueryOperationWithSessionRequest request) {
    return super.executeWithResult(deleteQueryOperationCommand, request);
  }

  /**
   * Session creation takes a plain CreateSessionRequest, while most other calls take a WithSession
   * request.
   */
  public QueryGatewayServiceProtobuf.CreateSessionResponse createSession(
          final QueryGatewayServiceProtobuf.CreateSessionRequest request) {
    return super.executeWithResult(createSessionCommand, request);
  }

  /**
   * Session deletion also returns Empty and is served by its own command, separate from
   * createSessionCommand.
   */
  public Empty deleteSession(
      final QueryGatewayServiceProtobuf.DeleteSessionRequest request) {
    return super.executeWithResult(deleteSessionCommand, request);
  }

      /**
       * Connection creation returns CreateConnectionResponse from createConnectionCommand.
       */
      public QueryGatewayServiceProtobuf.CreateConnectionResponse createConnection(
          final QueryGatewayServiceProtobuf.CreateConnectionRequest request) {
    return super.executeWithResult(createConnectionCommand, request);
  }

  /**
   * Connection deletion returns Empty, matching the other two delete methods, and is the last
   * operation routed by this controller.
   */
  public Empty deleteConnection(
      final QueryGatewayServiceProtobuf.DeleteConnectionRequest request) {
    return super.executeWithResult(deleteConnectionCommand, request);
  }
}
