/*
 * Starts a query operation within an existing session from a logical-op XML request. It checks the
 * request and pulls each connection's relations out of the XML, then maps each connection name in
 * the query to a session connection, connecting to a requested database first if needed. It
 * resolves queryable resources under a permission derived from the request flags, rewrites the XML
 * when resolution returns replacement queries and adds OAuth attributes. Finally it dispatches
 * startQuery and keeps the returned operation name, which doGetResult wraps in an Operation, so
 * doExecute must run first.
 */
package com.vallalor.datacomposition.querygateway.controllers.querygateway.commands;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.longrunning.Operation;
import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceOuterClass.Permission;
import com.vallalor.datacomposition.querygateway.conversion.ConnectionAttributeCollectionEntityToPresModelConverter;
import com.vallalor.datacomposition.querygateway.entities.ConnectionAndRelations;
import com.vallalor.datacomposition.querygateway.entities.ConnectionAndRelationsCollection;
import com.vallalor.datacomposition.querygateway.entities.ConnectionAttribute;
import com.vallalor.datacomposition.querygateway.entities.ConnectionAttributeCollection;
import com.vallalor.datacomposition.querygateway.entities.Relation;
import com.vallalor.datacomposition.querygateway.minerva.MinervaCallDispatcher;
import com.vallalor.datacomposition.querygateway.oauth.OAuthAttributesResolver;
import com.vallalor.datacomposition.querygateway.resourceresolution.QueryableResourceResolver;
import com.vallalor.datacomposition.querygateway.resourceresolution.ResolutionUtils;
import com.vallalor.datacomposition.querygateway.resourceresolution.ResolvedInformationFromResourceResolver;
import com.vallalor.datacomposition.querygateway.session.Connection;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;
import com.vallalor.datacomposition.querygateway.session.SessionStore;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.CreateQueryOperationWithSessionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.NamedConnectionInfo;
import com.vallalor.datacomposition.queryresolution.api.external.ConnectionRelationKey;
import com.vallalor.datacomposition.queryresolution.api.external.LogicalOpQuery;
import com.vallalor.datacomposition.queryresolution.api.model.Query;
import com.vallalor.datacomposition.queryresolution.api.model.sources.Source;
import com.vallalor.datacomposition.queryresolution.api.resolution.QueryResolver;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.apache.commons.lang.NotImplementedException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Spring prototype scope creates a new instance on each lookup, so the mutable operationName is
 * not shared between instances obtained separately.
 */
@Component
@Scope("prototype")
public class CreateQueryOperationCommand
    extends CommandBase<CreateQueryOperationWithSessionRequest, Operation> {

  private final MinervaCallDispatcher minervaCallDispatcher;
  private final QueryableResourceResolver queryableResourceResolver;
  private final QueryResolver queryResolver;
  /**
   * Set only at the end of doExecute from the startQuery dispatch and read by doGetResult; it
   * stays null until doExecute completes.
   */
  private String operationName;

  private final Logger LOGGER = LoggerFactory.getLogger(CreateQueryOperationCommand.class);

  private final SessionStore sessionStore;
  private final ConnectionAttributeCollectionEntityToPresModelConverter connectionAttributeCollectionEntityToPresModelConverter;

  private final OAuthAttributesResolver oAuthAttributesResolver;

  @Autowired
  public CreateQueryOperationCommand(MinervaCallDispatcher minervaCallDispatcher,
                                     QueryableResourceResolver queryableResourceResolver,
                                     QueryResolver queryResolver,
                                     SessionStore sessionStore,
                                     ConnectionAttributeCollectionEntityToPresModelConverter connectionAttributeCollectionEntityToPresModelConverter,
                                     OAuthAttributesResolver oAuthAttributesResolver) {
    this.minervaCallDispatcher = minervaCallDispatcher;
    this.queryableResourceResolver = queryableResourceResolver;
    this.queryResolver = queryResolver;
    this.sessionStore = sessionStore;
    this.connectionAttributeCollectionEntityToPresModelConverter =
        connectionAttributeCollectionEntityToPresModelConverter;
    this.oAuthAttributesResolver = oAuthAttributesResolver;
  }

  @Override
  public void doExecute(CreateQueryOperationWithSessionRequest request) {
    // Fails with the store's exception for an unknown session id before any other part of the
    // request is checked.
    QueryGatewaySession session = sessionStore.findByQgsSessionIdOrThrow(
        request.getSessionId());
    String logicalOpXml = request.getLogicalOp().getXml();

    // Preconditions.checkArgument throws IllegalArgumentException for both a null and an empty XML
    // string.
    Preconditions.checkArgument(!Strings.isNullOrEmpty(logicalOpXml),
                                "CreateQueryOperationRequest's logical op should contain a non-empty logical query");

    long chunkSize = request.getChunkSize();

    // Zero and negative values are both rejected as client errors, so a chunk size of 0 fails here
    // and never reaches startQuery.
    if (chunkSize <= 0) {
      throw new OperationArgumentInvalidException.Builder().withAttributeName("chunk_size")
          .withDescription("Must be greater than zero")
          .withErrorSource(ErrorSource.Client)
          .build();
    }

    // Keys are connection names as they appear in the query XML, and values are that connection's
    // relations converted by buildRelationFromQRRelation.
    Map<String, List<Relation>> extractedConnectionNameToRelationsMap =
        getRelationsFromXml(queryResolver, logicalOpXml);

    final Set<String> connectionNames = extractedConnectionNameToRelationsMap.keySet();

    if (connectionNames.isEmpty()) {
      throw new OperationArgumentInvalidException.Builder().withAttributeName("logical_op")
          .withDescription("Query has no connections").build();
    }

    // With empty and multi-connection queries rejected, the loop below runs exactly once.
    if (connectionNames.size() > 1) {
      throw new NotImplementedException("Only one connection per query supported");
    }

    // Fails if the request names a connection that the query does not use.
    final Map<String, NamedConnectionInfo> namedConnectionInfoMap =
        getNamedConnectionInfoFromRequest(request, connectionNames);

    // Ends up holding the connection from the loop, which is the only one, and is passed to the
    // resource resolver below.
    Connection connection = null;
    List<ConnectionAndRelations> foundConnectionsAndRelations =
        new ArrayList<>(connectionNames.size());

    for (Map.Entry<String, List<Relation>> entry : extractedConnectionNameToRelationsMap.entrySet()) {
      String connectionNameInQuery = entry.getKey();
      List<Relation> relations = entry.getValue();
      NamedConnectionInfo connectionInfo = namedConnectionInfoMap.get(connectionNameInQuery);

      final String qgsConnectionId;
      // we should have exactly one qgs connection per query
      if (connectionInfo != null && !connectionInfo.getConnectionId().isEmpty()) {
        qgsConnectionId = connectionInfo.getConnectionId();
      } else {
        qgsConnectionId = connectionNameInQuery;
      }

      // Throws if the session has no connection with this id.
      connection = session.findConnectionByIdOrThrow(qgsConnectionId);

      // The same attributes, including any dbname override, are used both to connect and in the
      // entry handed to resource resolution.
      ConnectionAttributeCollection attrs =
          getConnectionAttributesWithOverrides(connection, connectionInfo);
      // Runs before the entry is added, so a failed connect aborts the command before any
      // resolution.
      ensureConnectedToDatabase(session, connection, connectionInfo, attrs);
      foundConnectionsAndRelations.add(ConnectionAndRelations.getBuilder()
                                           .withAttributes(attrs)
                                           .withRelations(relations)
                                           .withConnectionName(connectionNameInQuery)
                                           .build());
    }

    // Ensure all connections referenced in the query were themselves found in the connection list
    for (String connectionName : extractedConnectionNameToRelationsMap.keySet()) {
      // Scans the found entries for one whose connection name equals each query connection name,
      // and throws IllegalArgumentException with that name if none matches.
      Preconditions.checkArgument(foundConnectionsAndRelations.stream().anyMatch(
          connectionAndRelations -> connectionAndRelations.getConnectionName().equals(connectionName)),
                                  "No connection found in the request connection list for " + connectionName);
    }

    // The permission is chosen from the two request flags; setting both makes
    // generateQueryableResourceConnectPermission throw before resolution starts.
    final ResolvedInformationFromResourceResolver resolvedInformationFromResourceResolver =
        queryableResourceResolver.resolveQueryableResources(foundConnectionsAndRelations,
                                                            generateQueryableResourceConnectPermission(request.hasAlternateUserForUserFunctions(),
                                                                                                       request.getBypassSecurityPolicies()),
                                                            connection,
                                                            session);
    final Map<ConnectionRelationKey, Query<Source>> connectionRelationKeyToResolvedInformationMap =
        resolvedInformationFromResourceResolver.getConnectionRelationKeyToQueryMap();

    // OAuth attributes are added to the resolved connections, not to the ones built above, so
    // startQuery sees resolver output plus OAuth.
    final ConnectionAndRelationsCollection resolvedConnectionAndRelations =
        new ConnectionAndRelationsCollection(reviseConnectionAndRelationsForOAuth(
            resolvedInformationFromResourceResolver.getResolvedConnectionAndRelationsCollection()));

    final String resolvedQueryXml;
    // An empty map means the resolver supplied no replacement queries, so the original XML is sent
    // unchanged; otherwise queryResolver substitutes the resolved query for each connection and
    // relation key.
    if (connectionRelationKeyToResolvedInformationMap.isEmpty()) {
      resolvedQueryXml = logicalOpXml;
    } else {
      LogicalOpQuery resolvedQuery =
          queryResolver.resolve(
              new LogicalOpQuery(logicalOpXml),
              connectionRelationKeyToResolvedInformationMap);
      resolvedQueryXml = resolvedQuery.getLogicalOpsXml();
    }

    // Stays null when no alternate user is set, and is passed to startQuery as such.
    String alternateUserLuid = null;
    if (request.hasAlternateUserForUserFunctions()) {
      alternateUserLuid = request.getAlternateUserForUserFunctions().getSiteUserLuid();
    }

    // The lambda needs an effectively final variable, and alternateUserLuid is assigned twice.
    final String finalAlternateUserLuid = alternateUserLuid;
    operationName = minervaCallDispatcher.dispatch(session,
        minervaService -> minervaService.startQuery(session,
                                                    resolvedQueryXml,
                                                    resolvedConnectionAndRelations,
                                                    chunkSize,
                                                    finalAlternateUserLuid));
  }

  @Override
  public Operation doGetResult() {
    // Always reports done as false; generated protobuf setters throw NullPointerException on null,
    // so calling this before doExecute fails at setName.
    Operation operation = Operation.newBuilder()
        .setName(operationName)
        .setDone(false)
        .build();
    LOGGER.info("Returning operation {}", operation);

    return operation;
  }

  /**
   * Copies each ConnectionAndRelations, adding OAuth connection attributes to its attributes where needed.
   */
  private Collection<ConnectionAndRelations> reviseConnectionAndRelationsForOAuth(
      final ConnectionAndRelationsCollection connectionAndRelationsCollection) {
    // Iterates the collection sequentially; each element is rebuilt with copyFrom, and only its
    // attributes are replaced by the OAuth-augmented ones.
    return StreamSupport.stream(connectionAndRelationsCollection.spliterator(), false)
        .map(connectionAndRelations -> {
          return ConnectionAndRelations.getBuilder()
              .copyFrom(connectionAndRelations)
              .withAttributes(oAuthAttributesResolver.addOAuthConnectionAttributesIfNeeded(
                  connectionAndRelations.getAttributes()))
              .build();
        })
        .collect(Collectors.toList());

  }

  private Map<String, List<Relation>> getRelationsFromXml(QueryResolver queryResolver,
                                                          String logicalOpXml) {
    // Keeps the extractor's keys and converts each relation list element by element;
    // Collectors.toMap would throw on duplicate keys.
    return queryResolver.extractRelationsMap(new LogicalOpQuery(logicalOpXml))
        .entrySet().stream()
        .collect(Collectors.toMap(Map.Entry::getKey,
                                  entry -> entry.getValue().stream()
                                      .map(CreateQueryOperationCommand::buildRelationFromQRRelation)
                                      .collect(Collectors.toList())));
  }

  /**
   * Copies id, name and type, then handles relations whose type is "text" in any letter case, such
   * as "TEXT", specially.
   */
  public static Relation buildRelationFromQRRelation(
      com.vallalor.datacomposition.queryresolution.api.external.Relation qrRelation) {
    Relation.Builder builder = Relation.getBuilder()
        .withId(qrRelation.getId())
        .withName(qrRelation.getName())
        .withType(qrRelation.getType());

    String type = qrRelation.getType();
    if (type.equalsIgnoreCase("text")) {
      // The relation's value becomes its query, and the name set above is overwritten with one
      // computed from the relation id.
      builder.withQuery(qrRelation.getValue())
          // Text relations get a deterministic name derived from their expression.
          .withName(ResolutionUtils.expressionToName(qrRelation.getId()));
    }

    return builder.build();
  }

  /**
   * Maps the flag pair to a permission: (true, false) gives IMPERSONATE_USER_REFERENCES_AS,
   * (false, true) gives BYPASS_SECURITY_POLICIES, (false, false) gives CONNECT, and (true, true)
   * throws IllegalArgumentException.
   */
  Permission generateQueryableResourceConnectPermission(final boolean hasAlternateUserForUserFunctions,
                                                                     final boolean bypassSecurityPolicies) {
    Preconditions.checkArgument(!bypassSecurityPolicies || !hasAlternateUserForUserFunctions,
        "Please set either alternate user for user functions or bypass security policies flag to true, but not both.");

    if (hasAlternateUserForUserFunctions) {
      return Permission.IMPERSONATE_USER_REFERENCES_AS;
    } else if (bypassSecurityPolicies) {
      return Permission.BYPASS_SECURITY_POLICIES;
    } else {
      return Permission.CONNECT;
    }
  }

  /**
   * Reads the connection_info map when it has any entries and ignores
   * connection_name_to_connection_id in that case; otherwise it converts each name-to-id pair into
   * a NamedConnectionInfo. Every key must be a connection name used in the query, and both
   * branches report a bad name under the attribute name "connection_name_to_connection_id". If
   * both maps are empty, the result is empty.
   */
  Map<String, NamedConnectionInfo> getNamedConnectionInfoFromRequest(
      CreateQueryOperationWithSessionRequest request,
      Set<String> connectionNames) {
    final Map<String, NamedConnectionInfo> namedConnectionInfoMap = new HashMap<>();
    if (request.getConnectionInfoCount() > 0) {
      for (Map.Entry<String, NamedConnectionInfo> entry : request.getConnectionInfoMap()
          .entrySet()) {
        String connectionNameInQuery = entry.getKey();
        NamedConnectionInfo connectionInfo = entry.getValue();

        if (!connectionNames.contains(connectionNameInQuery)) {
          throw new OperationArgumentInvalidException.Builder()
              .withAttributeName("connection_name_to_connection_id")
              .withDescription("Connection name not found in query")
              .build();
        }

        namedConnectionInfoMap.put(connectionNameInQuery, connectionInfo);
      }
    } else {
      for (Map.Entry<String, String> entry : request.getConnectionNameToConnectionIdMap()
          .entrySet()) {
        String connectionNameInQuery = entry.getKey();
        String qgsConnectionIdToTranslateTo = entry.getValue();

        if (!connectionNames.contains(connectionNameInQuery)) {
          throw new OperationArgumentInvalidException.Builder()
              .withAttributeName("connection_name_to_connection_id")
              .withDescription("Connection name not found in query")
              .build();
        }

        // Only the connection id is set, so the database name is empty and no dbname override or
        // database connect follows for these entries.
        namedConnectionInfoMap.put(connectionNameInQuery, NamedConnectionInfo.newBuilder()
            .setConnectionId(qgsConnectionIdToTranslateTo)
            .build());
      }
    }

    return namedConnectionInfoMap;
  }

  /**
   * Returns the connection's unresolved attributes as they are when no database name is given;
   * otherwise it uses the collection returned by copyCollectionAndAddAttribute with an added
   * "dbname" attribute.
   */
  private ConnectionAttributeCollection getConnectionAttributesWithOverrides(Connection connection,
                                                                             NamedConnectionInfo connectionInfo) {
    ConnectionAttributeCollection attrs = connection.getUnresolvedAttributes();

    if (connectionInfo != null && !connectionInfo.getDatabaseName().isEmpty()) {
      attrs = ConnectionAttributeCollection.copyCollectionAndAddAttribute(attrs,
                                                                          ConnectionAttribute.newBuilder()
                                                                              .setAttributeName("dbname")
                                                                              .setUnsecuredValue(
                                                                                  connectionInfo.getDatabaseName())
                                                                              .build());
    }

    return attrs;
  }

  /**
   * Connects only when a database name is given and the connection has not yet recorded it as
   * connected.
   */
  private void ensureConnectedToDatabase(QueryGatewaySession session, Connection connection,
                                         NamedConnectionInfo connectionInfo,
                                         ConnectionAttributeCollection attrs) {
    if (connectionInfo != null
        && !connectionInfo.getDatabaseName().isEmpty()
        && !connection.isConnectedToDatabase(connectionInfo.getDatabaseName())) {
      minervaCallDispatcher.dispatch(session,
          minervaService -> minervaService.connectToServer(session,
                                                           connection.getMinervaConnectionId(),
                                                           attrs));
      // Recorded only after the dispatch returns, so a failed connect is retried on the next
      // query, while a successful one is skipped for later queries that name the same database.
      connection.addConnectedDatabase(connectionInfo.getDatabaseName());
    }
  }

}
