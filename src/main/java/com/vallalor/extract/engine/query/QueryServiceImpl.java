/*
 * Drives a query gateway over gRPC through the full life of a query: open a session, create
 * connections, start a query operation, page through its results, then delete the operation,
 * connections and session. runQueryAsync polls the started operation at a fixed interval until it
 * is done or canceled, then stores the operation's initial page token in a shared map.
 * getNextRowSetAsync reads that token, fetches one page, and either stores the next token or, on
 * the last page, deletes the operation. deleteOperationAsync relies on the map entry to know the
 * operation still exists and removes it afterwards. Follow-up stages mostly run on the injected
 * thread pool.
 */
package com.vallalor.extract.engine.query;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.longrunning.Operation;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.rpc.Status;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.CreateConnectionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.CreateQueryOperationResponse;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.CreateQueryOperationWithSessionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.CreateSessionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.DeleteConnectionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.DeleteQueryOperationWithSessionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.DeleteSessionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.GetQueryOperationWithSessionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.GetResultsWithSessionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.LogicalOp;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.NamedConnectionInfo;
import com.vallalor.extract.engine.grpc.client.IQueryGatewayServiceClient;
import com.vallalor.extract.engine.model.RowSetResponse;
import com.vallalor.extract.engine.model.TableQuery;
import com.vallalor.extract.engine.util.EntityConverterUtils;
import com.vallalor.extract.entity.Connection;
import com.vallalor.extract.entity.User;
import com.vallalor.extract.exceptions.GrpcStatusException;
import com.vallalor.extract.exceptions.InvalidResponseException;
import com.vallalor.extract.util.CompletableFutureUtils;
import com.vallalor.extract.util.GrpcUtils;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class QueryServiceImpl implements QueryService {

    private static final Logger LOGGER = LoggerFactory.getLogger(QueryServiceImpl.class);

    private final IQueryGatewayServiceClient qgsClient;

    private final EntityConverterUtils entityConverterUtils;

    /**
     * Wait between two polls of an unfinished query operation; the property is read as
     * milliseconds, so a value of 500 gives half a second.
     */
    private final Duration checkIntervalDuration;

    /**
     * Holds one page token per live operation, keyed by operation name. An entry is added after
     * runQueryAsync sees the operation finish, or briefly with an empty token while a canceled
     * operation is being deleted. Each page that is not the last replaces it,
     * and it is removed after a delete attempt. deleteOperationAsync uses its presence to tell
     * that an operation has not been deleted yet. The map is concurrent because completions on
     * pool threads update it.
     */
    private final Map<String, String> operationToPageTokenMap;

    /**
     * Executor for the continuation stages passed to the *Async calls below, and the pool the
     * delayed poll in checkOperationReady is scheduled onto.
     */
    private final ExecutorService threadPool;

    @Autowired
    QueryServiceImpl(final IQueryGatewayServiceClient qgsClient,
                     final ExecutorService threadPool,
                     final EntityConverterUtils entityConverterUtils,
                     final @Value("${extractservice.query.check.interval}") long checkInterval) {
        this.qgsClient = qgsClient;
        this.threadPool = threadPool;
        this.entityConverterUtils = entityConverterUtils;
        this.checkIntervalDuration = Duration.ofMillis(checkInterval);
        this.operationToPageTokenMap = new ConcurrentHashMap<>();
    }

    @Override
    public CompletableFuture<String> createSession(User user) {
        Objects.requireNonNull(user, "User is mandatory");
        LOGGER.debug("Creating query gateway session.");
        CreateSessionRequest request = CreateSessionRequest.newBuilder().build();
        // The session id comes from the gRPC response and is logged and returned on the pool
        // thread.
        return GrpcUtils.callGrpcAsync(() -> this.qgsClient.createSessionAsync(request), user)
                .thenApplyAsync(response -> {
                    LOGGER.debug("Query gateway session created with id: {}", response.getSessionId());
                    return response.getSessionId();
                }, this.threadPool);
    }

    @Override
    public CompletableFuture<Void> deleteSession(String sessionId, User user) {
        Preconditions.checkArgument(!Strings.isNullOrEmpty(sessionId), "Session id is mandatory");
        Objects.requireNonNull(user, "User is mandatory");
        LOGGER.debug("Deleting query gateway session: {}", sessionId);
        DeleteSessionRequest request = DeleteSessionRequest.newBuilder()
                .setSessionId(sessionId)
                .build();

        // exceptionally turns any failure into null, so the returned future completes normally and
        // the debug line after it is also logged when the delete failed.
        return GrpcUtils.callGrpcAsync(() -> this.qgsClient.deleteSessionAsync(request), user)
                .exceptionally(exp -> {
                    LOGGER.warn("Delete session {} failed, ignore it.", sessionId, exp);
                    return null;
                }).thenAcceptAsync(__ -> LOGGER.debug("Query gateway session {} deleted.", sessionId), this.threadPool);

    }

    @Override
    public CompletableFuture<Map<String, String>> createConnections(String sessionId, List<Connection> connections, User user) {
        Preconditions.checkArgument(!Strings.isNullOrEmpty(sessionId), "Session id is mandatory");
        // A null name is rejected here because names become the keys of the result map; a null
        // connections list throws NullPointerException on stream().
        Preconditions.checkArgument(connections.stream().noneMatch(connection -> connection.getName() == null),
            "Connection name is mandatory");
        Objects.requireNonNull(user, "User is mandatory");

        // Each connection's create call starts while the map is being collected, so all calls run
        // concurrently and allOf combines the name-to-future map into the result. Duplicate names
        // make Collectors.toMap throw IllegalStateException from this method, after the create
        // calls for earlier entries and for the duplicate have already been started.
        return CompletableFutureUtils.allOf(connections.stream()
                .collect(
                Collectors.toMap(
                    Connection::getName,
                    connection -> {
                        LOGGER.debug("Creating connection for {} ", connection.getName());
                        CreateConnectionRequest request = CreateConnectionRequest.newBuilder()
                                .setSessionId(sessionId)
                                .addAllConnectionAttributes(this.entityConverterUtils.convertToQGS(connection))
                                .build();
                        return GrpcUtils.callGrpcAsync(() -> qgsClient.createConnectionAsync(request), user)
                                .thenApplyAsync(response -> {
                                    LOGGER.debug("Create connection for {} got connection id: {}",
                                        connection.getName(), response.getConnectionId());
                                    return response.getConnectionId();
                                }, this.threadPool);
                    }
                ))
        );
    }

    @Override
    public CompletableFuture<Void> deleteConnections(String sessionId, List<String> connectionIds, User user) {
        Preconditions.checkArgument(!Strings.isNullOrEmpty(sessionId), "Session id is mandatory");
        Preconditions.checkArgument(connectionIds != null && !connectionIds.isEmpty(), "Connection ids are mandatory");
        Objects.requireNonNull(user, "User is mandatory");

        // An empty list is rejected at the precondition above. Each per-id future ends with
        // exceptionally, so a failed delete is only logged and the combined future always
        // completes normally once every attempt has finished.
        return CompletableFuture.allOf(
                connectionIds.stream()
                        .map(id -> {
                            LOGGER.debug("Deleting connection for {}", id);
                            DeleteConnectionRequest request = DeleteConnectionRequest.newBuilder()
                                    .setSessionId(sessionId)
                                    .setConnectionId(id)
                                    .build();
                            // exceptionally comes after thenAcceptAsync so it also absorbs a
                            // failure in the logging stage, not just in the gRPC call.
                            return GrpcUtils.callGrpcAsync(() -> this.qgsClient.deleteConnectionAsync(request), user)
                                    .thenAcceptAsync(__ -> LOGGER.debug("Delete connection {} complete.", id), this.threadPool)
                                    .exceptionally(exp -> {
                                        LOGGER.warn("Error happened when try to delete connection with id: {}, ignore it.", id,
                                                exp);
                                        return null;
                                    });
                        })
                        .toArray(CompletableFuture[]::new)
        );
    }

    @Override
    public CompletableFuture<String> runQueryAsync(String sessionId, Map<String, String> connectionMapping,
                                    TableQuery query, long chunkSize,
                                    AtomicBoolean canceled,
                                    User user) {
        Preconditions.checkArgument(!Strings.isNullOrEmpty(sessionId), "Session id is mandatory");
        Preconditions.checkArgument(connectionMapping != null && !connectionMapping.isEmpty(), "Connections are mandatory");
        Objects.requireNonNull(query, "Table query is mandatory");
        Objects.requireNonNull(canceled, "Canceled is mandatory");
        Objects.requireNonNull(user, "User is mandatory");

        LOGGER.debug("Run query: {}", query);
        final CreateQueryOperationWithSessionRequest cqoRequest = toCreateQueryOperationRequest(sessionId,
                                                                                                connectionMapping,
                                                                                                query, chunkSize);
        // The create call returns an operation that may still be running; the fresh future is
        // completed later by the polling chain in checkOperationReady with the finished operation,
        // null when canceled, or an error.
        return GrpcUtils.callGrpcAsync(() -> this.qgsClient.createQueryOperationWithSessionAsync(cqoRequest), user)
                .thenComposeAsync(operation -> {
                    LOGGER.trace("Get operation back from query gateway service. {}", operation);
                    CompletableFuture<Operation> operationFuture = new CompletableFuture<>();
                    checkOperationReady(sessionId, operation, canceled, user, operationFuture);
                    return operationFuture;
                }, this.threadPool)
                .thenApply(operation -> {
                    try {
                        // Null means the query was canceled and its operation deleted; no token is
                        // stored and the caller receives null instead of an operation name.
                        if (operation == null) return null;
                        CreateQueryOperationResponse response = operation.getResponse()
                                .unpack(CreateQueryOperationResponse.class);
                        LOGGER.debug("Operation {} created, add initial page token.", operation.getName());
                        // This initial token is what the first getNextRowSetAsync call reads. If
                        // unpacking fails, the exception thrown here fails the returned future and
                        // no token is stored.
                        this.operationToPageTokenMap.put(operation.getName(), response.getInitialPageToken());
                        return operation.getName();
                    } catch (InvalidProtocolBufferException e) {
                        throw new InvalidResponseException("Invalid response.", e);
                    }
                });
    }

    @Override
    public CompletableFuture<RowSetResponse> getNextRowSetAsync(String sessionId, String operationName, User user) {
        Preconditions.checkArgument(!Strings.isNullOrEmpty(sessionId), "Session id is mandatory");
        Preconditions.checkArgument(!Strings.isNullOrEmpty(operationName), "Operation name is mandatory");
        Objects.requireNonNull(user, "User is mandatory");

        LOGGER.trace("Getting next row set for operation: {}", operationName);
        // No entry means the operation was never stored by runQueryAsync or has already been
        // deleted, for example after its last page was returned. This failure is thrown directly
        // to the caller, not through the future.
        String pageToken = this.operationToPageTokenMap.get(operationName);
        if (pageToken == null) {
            LOGGER.warn("Getting next row set for operation: {}, but not found page token for it.", operationName);
            throw new IllegalStateException("Cannot find page token for operation " + operationName);
        }
        LOGGER.trace("Getting next row set for operation {} with page token {}", operationName, pageToken);

        GetResultsWithSessionRequest request = GetResultsWithSessionRequest.newBuilder()
                .setSessionId(sessionId)
                .setPageToken(pageToken)
                .build();
        return GrpcUtils.callGrpcAsync(() -> this.qgsClient.getResultsRequestWithSessionAsync(request), user)
                .thenComposeAsync(response -> {
                    LOGGER.trace("Get next row set success.");
                    // An empty next token marks the last page. Example with three pages: the
                    // stored token t0 returns t1, which is stored; t1 returns t2, which is stored;
                    // t2 returns "", so the operation is deleted and the page is returned with the
                    // last flag set.
                    String nextPageToken = response.getNextPageToken();
                    if (nextPageToken.isEmpty()) {
                        // This is the last page, delete the operation
                        return this.deleteOperationAsync(sessionId, operationName, user).thenApply(__ ->
                                new RowSetResponse(response.getData().asReadOnlyByteBuffer(), true));
                    } else {
                        // Each call overwrites the token the next call will read, so calls for one
                        // operation must be made one after another, each once the previous future
                        // completes; two overlapping calls would read the same token and fetch the
                        // same page.
                        this.operationToPageTokenMap.put(operationName, nextPageToken);
                        return CompletableFuture.completedFuture(
                                new RowSetResponse(response.getData().asReadOnlyByteBuffer(), false));
                    }
                }, this.threadPool);
    }

    @Override
    public CompletableFuture<Void> deleteOperationAsync(String sessionId, String operationName, User user) {
        Preconditions.checkArgument(!Strings.isNullOrEmpty(sessionId), "Session id is mandatory");
        Preconditions.checkArgument(!Strings.isNullOrEmpty(operationName), "Operation name is mandatory");
        Objects.requireNonNull(user, "User is mandatory");

        // The entry is removed only after the delete attempt completes, so calls that overlap
        // before then all see it and each send a delete request; calls made afterwards return at
        // once.
        if (this.operationToPageTokenMap.containsKey(operationName)) {
            // Did not delete it yet;
            LOGGER.trace("Deleting operation {}", operationName);
            DeleteQueryOperationWithSessionRequest request = DeleteQueryOperationWithSessionRequest.newBuilder()
                    .setSessionId(sessionId)
                    .setName(operationName)
                    .build();
            return GrpcUtils.callGrpcAsync(() -> this.qgsClient.deleteQueryOperationWithSessionAsync(request), user)
                    .exceptionally(exp -> {
                        // The error is logged and dropped, so the returned future completes
                        // normally and the entry below is removed even after a failed delete.
                        LOGGER.warn("Delete query operation {} failed, will ignore the exception.", operationName);
                        LOGGER.debug("Exception stack: ", exp);
                        return null;
                    }).thenAcceptAsync(__ -> {
                        LOGGER.debug("Delete operation {} complete", operationName);
                        // After removal, getNextRowSetAsync for this operation throws
                        // IllegalStateException and further deletes are no-ops.
                        this.operationToPageTokenMap.remove(operationName);
                    }, this.threadPool);
        } else {
            LOGGER.trace("Operation {} already deleted", operationName);
            return CompletableFuture.completedFuture(null);
        }
    }

    /**
     * Completes the given future once, by whichever of three branches applies: delete on cancel,
     * finish when done, or schedule another poll. Each poll schedules the next check
     * asynchronously, so a long wait does not deepen the stack. Cancellation is checked only at
     * these points, so a flag set mid-wait takes effect at the next check, up to one interval
     * later.
     */
    private void checkOperationReady(String sessionId, Operation operation, AtomicBoolean canceled,
                                     User user, CompletableFuture<Operation> future) {
        if (canceled.get()) {
            // If this operation is canceled, return null, need to delete the operation in QGS
            this.operationToPageTokenMap.putIfAbsent(operation.getName(), "");
            // whenCompleteAsync without an executor runs on CompletableFuture's default async
            // executor, not on threadPool. Because deleteOperationAsync absorbs gRPC errors, the
            // future normally completes with null here.
            this.deleteOperationAsync(sessionId, operation.getName(), user).whenCompleteAsync((__, exp) -> {
                if (exp == null) {
                    // operation deleted, don't need to complete future exceptionally.
                    future.complete(null);
                } else {
                    future.completeExceptionally(exp);
                }
            });
        } else if (operation.getDone()) {
            // A finished operation can carry an error Status instead of a response; it is wrapped
            // so the caller's future fails with the gateway's status.
            if (operation.hasError()) {
                LOGGER.trace("Operation {} contains error, throw exception.", operation);
                // Error happens, throw exception
                Status error = operation.getError();
                future.completeExceptionally(new GrpcStatusException("Cannot create query operation.", error));
            } else {
                LOGGER.trace("Operation {} complete.", operation);
                // Operation complete
                future.complete(operation);
            }
        } else {
            // Example with a 1000 ms interval: an operation that is not done when created and
            // finishes about 2.5 s later is seen as done on roughly the third poll, about 3 s
            // after creation plus call latency.
            LOGGER.trace("Operation {} not complete yet, wait for {} to check again..", operation, this.checkIntervalDuration);
            // async the check operation process, keep chain [check, check, check] method
            CompletableFuture.supplyAsync(() -> GetQueryOperationWithSessionRequest.newBuilder()
                            .setSessionId(sessionId)
                            .setName(operation.getName())
                            .build(),
                    CompletableFuture.delayedExecutor(this.checkIntervalDuration.toMillis(), TimeUnit.MILLISECONDS,
                            this.threadPool)
                )
                .thenCompose(request -> GrpcUtils.callGrpcAsync(() -> this.qgsClient.getQueryOperationWithSessionAsync(request), user))
                .thenAcceptAsync(o -> checkOperationReady(sessionId, o, canceled, user, future), this.threadPool)
                .exceptionally(exp -> {
                    // Forwards failures of the poll call, or an exception thrown by the recursive
                    // check, to the caller's future, which otherwise would never complete.
                    future.completeExceptionally(exp);
                    return null;
                });
        }
    }

    /**
     * Builds the create request from the query's logic-op XML and the chunk size as given, with
     * security policy bypass switched off.
     */
    private CreateQueryOperationWithSessionRequest toCreateQueryOperationRequest(String sessionId, Map<String, String> connectionInfo, TableQuery query, long chunkSize) {
        CreateQueryOperationWithSessionRequest.Builder builder = CreateQueryOperationWithSessionRequest.newBuilder()
                .setSessionId(sessionId)
                .setLogicalOp(LogicalOp.newBuilder()
                    .setXml(query.getLogicOpXml())
                    .build())
                .setChunkSize(chunkSize)
                .setBypassSecurityPolicies(false);
        // One connection entry per name-to-id pair, keyed by the same connection names that
        // createConnections used as keys.
        connectionInfo
                .forEach((name, id) -> builder.putConnectionInfo(
                        name,
                        NamedConnectionInfo.newBuilder()
                                .setConnectionId(id)
                                .build()
                ));

        return builder.build();
    }
}
