/*
 * Fetches table lists, column lists, connection attributes and resolved table queries for a
 * queryable resource and revision from a remote gRPC resolver client, and expands queryable
 * resource connections into the connections and relations of their resolved queries. Each remote
 * call asks the injected factory for a client, times the call, records a counter and a timer
 * tagged with the request ID from the logging MDC, and turns the remote permission-denied and
 * not-found exceptions into the gateway's own exceptions. resolveQueryableResources walks the
 * incoming connections and resolves every relation of each queryable resource connection through
 * resolveQueryableResourceInternal and resolveTable. It returns both a key-to-query map and the
 * expanded connection collection. When a connection is given, the attributes of the resolved
 * query's single connection are replaced by those of a database connection built from the
 * resource's remote connection attributes.
 */
package com.vallalor.datacomposition.querygateway.resourceresolution;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.vallalor.common.metrics.MetricAttributes;
import com.vallalor.common.metrics.MetricNameHelper;
import com.vallalor.common.metrics.MetricUnits;
import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceOuterClass.Permission;
import com.vallalor.datacomposition.querygateway.entities.Column;
import com.vallalor.datacomposition.querygateway.entities.ConnectionAndRelations;
import com.vallalor.datacomposition.querygateway.entities.ConnectionAndRelationsCollection;
import com.vallalor.datacomposition.querygateway.entities.QueryableResourceTableList;
import com.vallalor.datacomposition.querygateway.entities.Relation;
import com.vallalor.datacomposition.querygateway.entities.ResolvedTable;
import com.vallalor.datacomposition.querygateway.entities.Table;
import com.vallalor.datacomposition.querygateway.errorhandling.ClientRequestedResourceNotFoundException;
import com.vallalor.datacomposition.querygateway.grpc.clients.QueryableResourceResolverServiceGrpcClient;
import com.vallalor.datacomposition.querygateway.session.Connection;
import com.vallalor.datacomposition.querygateway.session.ConnectionUtils;
import com.vallalor.datacomposition.querygateway.session.DbConnection;
import com.vallalor.datacomposition.querygateway.session.DbConnectionResolver;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;
import com.vallalor.datacomposition.queryresolution.api.external.ConnectionRelationKey;
import com.vallalor.datacomposition.queryresolution.api.model.Query;
import com.vallalor.datacomposition.queryresolution.api.model.connection.Attribute;
import com.vallalor.datacomposition.queryresolution.api.model.connection.AttributeValue;
import com.vallalor.datacomposition.queryresolution.api.model.connection.QueryWithConnections;
import com.vallalor.datacomposition.queryresolution.api.model.sources.Source;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.microservices.status.client.RemoteOperationPermissionDeniedException;
import com.vallalor.microservices.status.client.RemoteResourceNotFoundException;
import com.vallalor.microservices.status.service.OperationPermissionDeniedException;

import io.micrometer.core.instrument.Counter;
import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.Timer;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang.Validate;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/** Service that contacts the queryable resource resolver service to get query fragments */
@Component
@Scope("prototype")
public class QueryableResourceResolver {
    public static final String PUBLISHED_CONNECTION_CONNECTION_CLASS = "publishedConnection";

    private final Logger logger = LoggerFactory.getLogger(QueryableResourceResolver.class);
    /**
     * Asked for a QueryableResourceResolverServiceGrpcClient at the start of every remote call
     * rather than holding one client in a field.
     */
    private final ProxyClientFactory clientFactory;
    /**
     * Used only when resolveQueryableResourceInternal is given a connection, to build the database
     * connection whose attributes go into the resolved query.
     */
    private final DbConnectionResolver dbConnectionResolver;
    /**
     * Registry on which every sub-metric counter and timer is registered; registering the same
     * name and tags again returns the meter already there, so repeated calls add to one meter.
     */
    private final MeterRegistry meterRegistry;

    /**
     * Spring injects all three collaborators; with prototype scope each lookup of this bean gets a
     * new instance built through this constructor.
     */
    @Autowired
    public QueryableResourceResolver(
            ProxyClientFactory clientFactory,
            DbConnectionResolver dbConnectionResolver,
            MeterRegistry meterRegistry
    ) {
        this.clientFactory = clientFactory;
        this.dbConnectionResolver = dbConnectionResolver;
        this.meterRegistry = meterRegistry;
    }

    /**
     * Checks if connectionClass belongs to a queryable resource connection.
     * @deprecated Explicitly call ConnectionUtils.isQueryableResourceConnection.
     */
    @Deprecated
    public boolean isQueryableResourceConnection(String connectionClass) {
        // Only forwards the call; resolveQueryableResources still uses this method to pick which
        // connections to expand.
        return ConnectionUtils.isQueryableResourceConnection(connectionClass);
    }

    /**
     * Get a list of tables from the given Queryable Resource with
     * id {@code resourceId}
     * Calls ListTables API on {@link QueryableResourceResolverServiceGrpcClient}
     * @param resourceId One way to identify a queryable resource,
     *              e.g. WDC luid
     */
    public List<Table> listTables(String resourceId, String revisionId) {
        // Rejects a null or empty resource ID with IllegalArgumentException before any client is
        // made; a null or empty revision ID is allowed and passed through.
        Validate.notEmpty(resourceId);
        QueryableResourceResolverServiceGrpcClient queryableResourceResolverServiceGrpcClient =
                clientFactory.createClient(QueryableResourceResolverServiceGrpcClient.class);

        //start operation for sub-metrics
        QueryableResourceTableList result;
        // Wall-clock start in milliseconds; each branch subtracts it from the current time when it
        // records metrics, so the latency covers the remote call and not the later revision check.
        long startTime = System.currentTimeMillis();
        // The request ID is read once, before the call, so the success or failure metric for this
        // call carries the same tag. A missing MDC value gets the one fixed unknown ID.
        String requestId = getRequestId();
        try {
            // Only the two remote exceptions below are mapped; any other exception from this call
            // leaves the method with no metric recorded.
            result = queryableResourceResolverServiceGrpcClient.listTables(
                    resourceId,
                    revisionId,
                    Permission.CONNECT);
            // Recorded before the revision check, so a reply that later fails validation still
            // counts as Success.
            logQueryableResolverSubMetrics("listQueryResolverTables",
                    requestId,
                    System.currentTimeMillis() - startTime,
                    "Success");
        } catch (RemoteOperationPermissionDeniedException ex) {
            logger.warn("Unable to list tables using permission CONNECT to QR {} and revision {}",
                    resourceId,
                    revisionId);
            logQueryableResolverSubMetrics("listQueryResolverTables",
                    requestId,
                    System.currentTimeMillis() - startTime,
                    "PERMISSION_DENIED");
            // Rethrows as the gateway's permission exception, carrying over the remote error
            // source and message but not the remote exception itself as cause.
            throw new OperationPermissionDeniedException.Builder()
                    .withErrorSource(ex.getErrorSource())
                    .withMessage(ex.getMessage())
                    .build();
        } catch (RemoteResourceNotFoundException ex) {
            logger.warn("QR {} and revision {} not found for listing tables using permission " +
                            "CONNECT",
                    resourceId,
                    revisionId);
            logQueryableResolverSubMetrics("listQueryResolverTables",
                    requestId,
                    System.currentTimeMillis() - startTime,
                    "NOT_FOUND");
            // Carries the remote exception's own cause, not the remote exception, along with its
            // resource ID and message.
            throw new ClientRequestedResourceNotFoundException.Builder()
                    .withResourceId(ex.getResourceId())
                    .withCause(ex.getCause())
                    .withMessage(ex.getMessage())
                    .build();
        }

        // Fails with IllegalArgumentException when the reply has no revision, or a revision other
        // than a requested non-empty one; a null requested revision accepts whatever the resolver
        // picked.
        validateRevisionIdReturnedFromQueryableResourceResolver(
                revisionId,
                result.getRevisionId());
        // Logs the returned revision, which is the resolver's choice when none was requested.
        logger.info("Successfully got list of tables for resource {} and revision {}",
                resourceId,
                result.getRevisionId());
        return result.getTableInfoList();
    }

    /**
     * Get a list of columns from the given table in the given Queryable Resource with
     * id {@code resourceId}
     * Calls ListColumns API on {@link QueryableResourceResolverServiceGrpcClient}
     * @param resourceId One way to identify a queryable resource,
     *              e.g. WDC luid
     */
    public List<Column> listColumns(String resourceId, String revisionId, String tableId) {
        Validate.notEmpty(resourceId);
        // The table ID is required as well; the revision ID may still be null or empty.
        Validate.notEmpty(tableId);
        QueryableResourceResolverServiceGrpcClient queryableResourceResolverServiceGrpcClient =
                clientFactory.createClient(QueryableResourceResolverServiceGrpcClient.class);

        // Assigned only inside the try; both catch blocks throw, so the variable is always set
        // when the log below runs.
        List<Column> result;
        long startTime = System.currentTimeMillis();
        String requestId = getRequestId();
        try {
            // The reply is a bare column list with no revision ID, so unlike listTables and
            // resolveTable no revision check follows.
            result = queryableResourceResolverServiceGrpcClient.listColumns(
                    resourceId,
                    revisionId,
                    tableId,
                    Permission.CONNECT);
            logQueryableResolverSubMetrics("listQueryResolverColumns",
                    requestId,
                    System.currentTimeMillis() - startTime,
                    "Success");
        } catch (RemoteOperationPermissionDeniedException ex) {
            logger.warn("Unable to list columns using permission CONNECT to QR {} , revision {} " +
                            "and table {}",
                    resourceId,
                    revisionId,
                    tableId);
            logQueryableResolverSubMetrics("listQueryResolverColumns",
                    requestId,
                    System.currentTimeMillis() - startTime,
                    "PERMISSION_DENIED");
            throw new OperationPermissionDeniedException.Builder()
                    .withErrorSource(ex.getErrorSource())
                    .withMessage(ex.getMessage())
                    .build();
        } catch (RemoteResourceNotFoundException ex) {
            logger.warn("Table {} in QR {} and revision {} not found for listing columns using " +
                            "permission CONNECT",
                    tableId,
                    resourceId,
                    revisionId);
            logQueryableResolverSubMetrics("listQueryResolverColumns",
                    requestId,
                    System.currentTimeMillis() - startTime,
                    "NOT_FOUND");
            throw new ClientRequestedResourceNotFoundException.Builder()
                    .withResourceId(ex.getResourceId())
                    .withCause(ex.getCause())
                    .withMessage(ex.getMessage())
                    .build();
        }
        logger.info("Successfully got list of columns for resource {} revision {} and table {}",
                resourceId,
                revisionId,
                tableId);
        return result;
    }

    /**
     * Resolves the given table in the given Queryable Resource with id {@code resourceId}
     * @param resourceId One way to identify a queryable resource,
     *              e.g. WDC luid
     */
    public ResolvedTable resolveTable(String resourceId,
                                      String revisionId,
                                      String tableId,
                                      Permission permission) {
        // default is to never use stable column id's
        return resolveTable(resourceId, revisionId, tableId, permission, false);
    }

    /**
     * Returns the resource's connection attributes straight from the remote call, with the same
     * metric and exception mapping as the other calls, and applies no revision check to the reply.
     */
    public ImmutableMap<String, AttributeValue> getConnectionAttributes(String resourceId,
                                                                        String revisionId){
        QueryableResourceResolverServiceGrpcClient queryableResourceResolverServiceGrpcClient =
                clientFactory.createClient(QueryableResourceResolverServiceGrpcClient.class);

        long startTime = System.currentTimeMillis();
        String requestId = getRequestId();
        try {
            ImmutableMap<String, AttributeValue> result =
                    queryableResourceResolverServiceGrpcClient.getConnectionAttributes(
                    resourceId,
                    revisionId);
            logQueryableResolverSubMetrics("getQueryResolverConnectionAttributes",
                    requestId,
                    System.currentTimeMillis() - startTime,
                    "Success");
            // Returned from inside the try, so the success metric is recorded before the map is
            // handed back.
            return result;
        } catch(RemoteOperationPermissionDeniedException ex) {
            logger.warn("Unable to get connection attributes for QR {} with revision {}",
                    resourceId,
                    revisionId);
            logQueryableResolverSubMetrics("getQueryResolverConnectionAttributes",
                    requestId,
                    System.currentTimeMillis() - startTime,
                    "PERMISSION_DENIED");
            throw new OperationPermissionDeniedException.Builder()
                    .withErrorSource(ex.getErrorSource())
                    .withMessage(ex.getMessage())
                    .build();
        } catch(RemoteResourceNotFoundException ex) {
            logger.warn("QR {} and revision {} not found for getting connection attributes",
                    resourceId,
                    revisionId);
            logQueryableResolverSubMetrics("getQueryResolverConnectionAttributes",
                    requestId,
                    System.currentTimeMillis() - startTime,
                    "NOT_FOUND");
            throw new ClientRequestedResourceNotFoundException.Builder()
                    .withResourceId(ex.getResourceId())
                    .withCause(ex.getCause())
                    .withMessage(ex.getMessage())
                    .build();
        }
    }

    /**
     * Resolves the given table in the given Queryable Resource with id {@code resourceId}
     * @param resourceId One way to identify a queryable resource,
     *              e.g. WDC luid
     */
    public ResolvedTable resolveTable(String resourceId,
                                      String revisionId,
                                      String tableId,
                                      Permission permission,
                                      boolean useStableColumnIds) {
        // Same argument rules as listColumns; the permission is passed through unchanged and
        // appears in the log messages.
        Validate.notEmpty(resourceId);
        Validate.notEmpty(tableId);
        QueryableResourceResolverServiceGrpcClient queryableResourceResolverServiceGrpcClient =
                clientFactory.createClient(QueryableResourceResolverServiceGrpcClient.class);

        ResolvedTable result;
        long startTime = System.currentTimeMillis();
        String requestId = getRequestId();
        try {
            // useStableColumnIds is forwarded to the remote call; the four-argument overload
            // always passes false.
            result = queryableResourceResolverServiceGrpcClient.resolveTable(
                    resourceId,
                    revisionId,
                    tableId,
                    permission,
                    useStableColumnIds);
            logQueryableResolverSubMetrics("resolveQueryResolverTable",
                    requestId,
                    System.currentTimeMillis() - startTime,
                    "Success");
        } catch (RemoteOperationPermissionDeniedException ex) {
            logger.warn("Unable to resolve table {} using connect permission {} to QR {} with " +
                            "revision {}",
                    tableId,
                    permission,
                    resourceId,
                    revisionId);
            logQueryableResolverSubMetrics("resolveQueryResolverTable",
                    requestId,
                    System.currentTimeMillis() - startTime,
                    "PERMISSION_DENIED");
            throw new OperationPermissionDeniedException.Builder()
                    .withErrorSource(ex.getErrorSource())
                    .withMessage(ex.getMessage())
                    .build();
        } catch (RemoteResourceNotFoundException ex) {
            logger.warn("Table {} in QR {} and revision {} not found for resolving using permission" +
                    " {}",
                    tableId,
                    resourceId,
                    revisionId,
                    permission);
            logQueryableResolverSubMetrics("resolveQueryResolverTable",
                    requestId,
                    System.currentTimeMillis() - startTime,
                    "NOT_FOUND");
            throw new ClientRequestedResourceNotFoundException.Builder()
                    .withResourceId(ex.getResourceId())
                    .withCause(ex.getCause())
                    .withMessage(ex.getMessage())
                    .build();
        }

        // The revision check runs before the connection-count check, so a reply with a wrong
        // revision fails with IllegalArgumentException even if its connections would pass.
        validateRevisionIdReturnedFromQueryableResourceResolver(
                revisionId,
                result.getRevisionId());
        // Throws IllegalStateException unless the resolved query's sources use exactly one
        // connection ID.
        validateConnectionCountReturnedFromQueryableResourceResolver(
                resourceId,
                revisionId,
                tableId,
                result);

        logger.info("Successfully resolved table {} in QR {} with connect permission {};" +
                        " returning query fragment from queryable resource resolver service for " +
                        "revision {}",
                tableId,
                resourceId,
                permission,
                result.getRevisionId());
        return result;
    }

    /**
     * Counts distinct connection IDs among the leaf sources of the resolved query's underlying
     * query.
     */
    private void validateConnectionCountReturnedFromQueryableResourceResolver(String resourceId,
                                                                              String revisionId,
                                                                              String tableId,
                                                                              ResolvedTable result) {
        // Collecting to a set collapses repeats: three leaves all on connection c1 give a size of
        // 1 and pass, while leaves on c1 and c2 give 2 and fail.
        Set<String> uniqueConnections = result.getQueryWithConnections()
                                              .getUnderlyingQuery()
                                              .leafNodesStream()
                                              .map(Source::getConnectionId)
                                              .collect(Collectors.toSet());
        // A query with no leaf sources gives an empty set, so a size of 0 fails here too.
        if (uniqueConnections.size() != 1) {
            throw new IllegalStateException(String.format(
                    "Resolved connection count from queryable resource resolver for resource id %s,"
                            + " revision id %s and table id %s is %d should be equal to 1",
                    resourceId,
                    revisionId,
                    tableId,
                    uniqueConnections.size()));
        }
    }

    /**
     * Validate the QueryableResourceResolver returned the same revisionId as was requested.
     *
     * @param requestedRevisionId The revision id to check if it was the same as requested
     * @param returnedRevisionId The revision id from the QueryableResourceResolver
     */
    protected void validateRevisionIdReturnedFromQueryableResourceResolver(
            String requestedRevisionId,
            String returnedRevisionId) {
        // A null or empty returned revision fails first, with IllegalArgumentException.
        Validate.notEmpty(returnedRevisionId,
                "Queryable resource resolver returned an empty revisionId");
        // Passes when nothing was requested (null or empty) or both match exactly: requested r1
        // and returned r1 passes, requested r1 and returned r2 throws IllegalArgumentException,
        // requested null and returned r2 passes.
        Validate.isTrue((requestedRevisionId == null
                || requestedRevisionId.isEmpty()
                || requestedRevisionId.equals(returnedRevisionId)),
                "Queryable resource resolver returned a different revisionId than requested");
    }

    /**
     * Resolves queryable resource connections into their underlying connections and relations;
     * other connections are passed through unchanged
     */
    public ResolvedInformationFromResourceResolver resolveQueryableResources(
            Collection<ConnectionAndRelations> originalConnectionsAndRelations,
            Permission permission) {
        // Without a connection or session, the internal resolution leaves the query's attributes
        // untouched and uses no stable column IDs.
        return resolveQueryableResources(originalConnectionsAndRelations,
                                         permission,
                                         null,
                                         null);
    }

    /**
     * Resolves queryable resource connections into their underlying connections and relations;
     * other connections are passed through unchanged
     */
    public ResolvedInformationFromResourceResolver resolveQueryableResources(
            Collection<ConnectionAndRelations> originalConnectionsAndRelations,
            Permission permission,
            Connection connection,
            QueryGatewaySession session) {

        // Filled only for queryable resource connections, one entry per relation; a repeated pair
        // of connection name and relation ID keeps the last resolved query.
        Map<ConnectionRelationKey, Query<Source>>
                connectionRelationKeyToResolvedInformationMap = new HashMap<>();

        // Receives both the pass-through connections and the connections and relations pulled out
        // of each resolved query, in the order the input is walked.
        ConnectionAndRelationsCollection resolvedConnectionAndRelationsCollection =
                new ConnectionAndRelationsCollection();

        for (ConnectionAndRelations connectionAndRelations : originalConnectionsAndRelations) {
            if (isQueryableResourceConnection(connectionAndRelations.getConnectionClass())) {
                // A queryable resource connection with no relations fails with
                // IllegalArgumentException instead of silently contributing nothing.
                Preconditions.checkArgument(!connectionAndRelations.getRelations().isEmpty());
                // Resource ID and optional revision are read from the connection's attributes once
                // and shared by all its relations; a missing revision becomes null, which lets the
                // resolver choose and skips the requested-revision match.
                String resourceId = ResolutionUtils
                        .extractResourceIdFrom(connectionAndRelations.getAttributes());
                String revisionId = ResolutionUtils
                        .extractRevisionId(connectionAndRelations.getAttributes()).orElse(null);
                for (Relation relation : connectionAndRelations.getRelations()) {
                    // Keys the resolved query by the connection's name and the relation's full ID,
                    // the pair under which the query is found in the returned map.
                    ConnectionRelationKey connectionRelationKey =
                            new ConnectionRelationKey.Builder()
                                    .withConnectionName(connectionAndRelations.getConnectionName())
                                    .withRelationId(relation.getId())
                                    .build();

                    // The table ID comes from the bracketed prefix of the relation ID: for a
                    // relation ID starting with [abc/def-1], the text abc/def-1 is handed to
                    // ResolutionUtils.getLuidFromUri.
                    String tableId = ResolutionUtils
                            .getLuidFromUri(getQueryableResourceTableUriFromRelationId(relation
                                    .getId()));

                    // One remote resolve per relation, plus a connection attributes call when a
                    // connection is given; any failure stops the whole loop and nothing is
                    // returned.
                    QueryWithConnections connectedQuery = resolveQueryableResourceInternal(
                            resourceId,
                            revisionId,
                            tableId,
                            permission,
                            connection,
                            session);

                    // This is used in getting the query from the key and querying the connection
                    // corresponding to it.
                    connectionRelationKeyToResolvedInformationMap.put(
                            connectionRelationKey,
                            connectedQuery.getUnderlyingQuery());

                    //In addition to getting the query fragment from queryable
                    //resource resolver, we get the resolved table information and
                    //append it to the resolved collection
                    resolvedConnectionAndRelationsCollection.addAll(
                            ResolutionUtils.extractConnectionsAndRelations(connectedQuery));
                }
            } else {
                // Connections that are not queryable resources are copied through as they are and
                // get no map entry.
                resolvedConnectionAndRelationsCollection.add(connectionAndRelations);
            }
        }

        return ResolvedInformationFromResourceResolver
                .newBuilder()
                .withConnectionRelationKeyToResolvedInformationMap(
                        connectionRelationKeyToResolvedInformationMap)
                .withConnectionAndRelationsCollection(resolvedConnectionAndRelationsCollection)
                .build();
    }

    /**
     * Resolves one table and, when a connection is given, rewrites the attributes of the query's
     * only connection from a database connection built out of the resource's remote connection
     * attributes.
     */
    protected QueryWithConnections resolveQueryableResourceInternal(
            String resourceId,
            String revisionId,
            String tableId,
            Permission permission,
            Connection connection,
            QueryGatewaySession session) {
        // A null session means stable column IDs are off.
        boolean useStableColumnIds = session == null ? false : session.isUseStableColumnIds();
        ResolvedTable pConnTable = resolveTable(
                resourceId,
                revisionId,
                tableId,
                permission,
                useStableColumnIds);
        // The revision actually resolved, which may differ from a null requested revision; it is
        // only used for the log line.
        String resolvedRevision =  pConnTable.getRevisionId();

        logger.info(
                "Resolved table {} in PConn {} revision {}", tableId, resourceId, resolvedRevision);
        QueryWithConnections query = pConnTable.getQueryWithConnections();

        // Without a connection, the resolved query is returned as the resolver sent it.
        if (connection != null) {
            Set<String> connectionIds = query.getConnectionIds();
            // resolveTable has already required one connection among the leaf sources; this check
            // is on the query's own connection ID set and throws IllegalArgumentException for any
            // other size.
            if (connectionIds.size() != 1) {
                throw new IllegalArgumentException("Only queries with a single connection are " +
                        "supported at the moment");
            }
            // With exactly one element in the set, findAny always yields it.
            String connectionId = connectionIds.stream().findAny().get();
            // Second remote call, made with the requested revision (possibly null) rather than the
            // resolved one.
            ImmutableMap<String, AttributeValue> pconnAttributes =
                    getConnectionAttributes(resourceId,revisionId);
            // The session, the gateway connection's getQgsConnectionId value and the converted
            // remote attributes go to the resolver, which produces the database connection whose
            // attributes are used next.
            DbConnection dbConnection = dbConnectionResolver.validateAndResolveDbConnection(
                    session,
                    connection.getQgsConnectionId(),
                    ResolutionUtils.convertAttributes(pconnAttributes));
            // Each database attribute becomes an Attribute with its name, value and secured-value
            // flag, kept in the order getAllAttributes returns them.
            Attribute[] attrs = dbConnection.attributes.getAllAttributes()
                    .stream()
                    .map(dbAttribute ->
                            new Attribute(
                                    dbAttribute.getName(),
                                    dbAttribute.getValue(),
                                    dbAttribute.hasSecuredValue()))
                    .toArray(Attribute[]::new);
            // The query is reassigned from the return value of updateAttributes, applied to the
            // one connection ID found above.
            query = query.updateAttributes(connectionId, attrs);
        }
        return query;
    }

    /**
     * Pulls the table URI from the leading bracketed part of a relation ID.
     */
    protected static String getQueryableResourceTableUriFromRelationId(String relationId) {
        // A null or empty relation ID throws IllegalArgumentException before any matching.
        Validate.notEmpty(relationId);

        // Anchored at the start by \A; the lazy group takes letters, digits, hyphens and slashes
        // up to the first closing bracket. For "[a1/b-2]x" the group is a1/b-2; "x[a1]" and
        // "[a.b]" do not match.
        Pattern relationIdPattern =  Pattern.compile("\\A\\[(?<tableUri>[A-Za-z0-9\\-\\/]+?)\\]");
        Matcher relationIdMatcher = relationIdPattern.matcher(relationId);
        // Because of the \A anchor, find() only matches at index 0; no match throws
        // IllegalArgumentException with this message.
        Validate.isTrue(relationIdMatcher.find(), "Could not find qualified name in relation ID");
        return relationIdMatcher.group("tableUri");
    }

    /* store sub-metrics based on request id */
    private void logQueryableResolverSubMetrics(String name, String requestId,
                                                long latency, String statusMessage) {
        // counter for sub-metrics
        Counter counter = Counter
                .builder(MetricNameHelper.generate(name, MetricUnits.COUNT))
                .tag(MetricAttributes.REQUEST_ID, requestId)
                .tag(MetricAttributes.INTERNAL_CODE, statusMessage)
                .tag(MetricAttributes.REQUEST_TYPE, MetricAttributes.REQUEST_SYNC_JOB)
                .register(meterRegistry);
        // One counter exists per name, request ID and status, so each call adds one to the counter
        // for its outcome.
        counter.increment();
        counter.close();

        // timer for sub-metrics
        Timer timer = Timer
                .builder(MetricNameHelper.generate(name, MetricUnits.TIME))
                .tag(MetricAttributes.REQUEST_ID, requestId)
                .tag(MetricAttributes.REQUEST_TYPE, MetricAttributes.REQUEST_SYNC_JOB)
                .register(meterRegistry);
        // Latency is in milliseconds as measured by the caller; the timer carries no status tag,
        // so successes and failures for one request ID and name share it.
        timer.record(latency, TimeUnit.MILLISECONDS);
        timer.close();
    }

    private String getRequestId() {
        // Reads the requestId entry from the current thread's logging MDC, so the value depends on
        // what was put there for this thread.
        String requestId = MDC.get("requestId");

        // Blank covers null, empty and whitespace-only values.
        if(StringUtils.isBlank(requestId)) {
            // Calls without a request ID share one fixed ID: no end-of-request meter carries it, so
            // their sub-metrics are never published and removed, and a random ID per call would
            // add meters without bound.
            return "REQUEST_ID_UNKNOWN";
        } else {
            return requestId;
        }
    }
}
