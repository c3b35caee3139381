/*
 * Runs a query through the query gateway in three stages. runQueryAsync creates a query operation
 * and polls it until it is done, getNextRowSetAsync fetches one page of results per call, and
 * deleteOperationAsync releases the operation. The stages share operationToPageInfoMap, which
 * carries each page token from one call to the next; it is a concurrent map because future
 * callbacks may run on other threads. Pages must be fetched in order, since each fetch reads the
 * token the previous one stored, and fetching the last page deletes the operation.
 */
package com.vallalor.dataprofiling.engine.query;

import com.google.longrunning.Operation;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.rpc.Status;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.CreateQueryOperationResponse;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.CreateQueryOperationWithSessionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.DeleteQueryOperationWithSessionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.GetQueryOperationWithSessionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.GetResultsWithSessionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.LogicalOp;
import com.vallalor.dataprofiling.engine.exceptions.GrpcStatusException;
import com.vallalor.dataprofiling.engine.exceptions.InvalidResponseException;
import com.vallalor.dataprofiling.engine.grpc.client.IQueryGatewayServiceClient;
import com.vallalor.dataprofiling.engine.model.Query;
import com.vallalor.dataprofiling.engine.model.RowSetResponse;
import com.vallalor.dataprofiling.engine.model.User;
import com.vallalor.dataprofiling.engine.utils.CompletableFutureUtils;
import com.vallalor.dataprofiling.engine.utils.GrpcUtils;

import io.micrometer.core.annotation.Timed;

import java.time.Duration;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements class use to query data.
 */
public class QueryServiceImpl implements QueryService {
  private static final Logger LOGGER = LoggerFactory.getLogger(QueryServiceImpl.class);

  private final IQueryGatewayServiceClient qgsClient;

  /**
   * Used only in log messages; the wait itself uses checkIntervalDuration, the same value read as
   * milliseconds, so 500 means a half-second pause between polls.
   */
  private final long checkInterval;
  private final Duration checkIntervalDuration;
  /**
   * Keyed by operation name. An entry is added once the operation is ready, or briefly with no
   * page token while a canceled operation is being deleted. It is replaced after
   * each non-final page and removed when the operation is deleted. A missing entry makes
   * getNextRowSetAsync throw.
   */
  private final Map<String, PageInfo> operationToPageInfoMap;
  /**
   * Both executors are only handed to completeAfter while polling a pending operation.
   */
  private final ExecutorService threadPool;
  private final ScheduledExecutorService scheduledExecutorService;

  public QueryServiceImpl(
      IQueryGatewayServiceClient qgsClient,
      ExecutorService threadPool,
      ScheduledExecutorService scheduledExecutorService,
      long checkInterval) {
    this.qgsClient = qgsClient;
    this.threadPool = threadPool;
    this.scheduledExecutorService = scheduledExecutorService;
    this.checkInterval = checkInterval;
    this.checkIntervalDuration =  Duration.ofMillis(checkInterval);
    this.operationToPageInfoMap = new ConcurrentHashMap<>();
  }

  /**
   * Sends the create request, then lets checkOperationReady poll until the operation is done, has
   * failed or canceled is set. On success the initial page token is stored under the operation
   * name with index -1, so the first getNextRowSetAsync returns page 0, and the name is returned
   * as the handle for paging. The future yields null if canceled and fails with
   * InvalidResponseException if the response cannot be unpacked.
   */
  @Override
  @Timed(value = "query_service_run_query_latency")
  public CompletableFuture<String> runQueryAsync(
      String sessionId,
      Query query,
      long chunkSize,
      AtomicBoolean canceled,
      User user,
      final String requestId) {
    Objects.requireNonNull(sessionId, "sessionId is mandatory");
    Objects.requireNonNull(query, "Table query is mandatory");
    Objects.requireNonNull(canceled, "Canceled is mandatory");
    Objects.requireNonNull(user, "User is mandatory");

    LOGGER.info("Session id: {}", sessionId);
    LOGGER.info("Chunk size:{}", chunkSize);
    LOGGER.info("request = {}", requestId);
    LOGGER.info("Apply security policies: {}, request = {}", query.applyPolicy(), requestId);

    // Submit the create operation request
    LOGGER.info("Running create query operation for request = {}", requestId);
    final CreateQueryOperationWithSessionRequest cqoRequest =
        toCreateQueryOperationWithSessionRequest(
            sessionId,
            query,
            chunkSize
        );

    return GrpcUtils.callGrpcAsync(() ->
        qgsClient.createQueryOperationWithSessionAsync(cqoRequest), user)
        .thenCompose(operation -> {
          LOGGER.info("Get operation back from query gateway service "
                  + "operation =  {} request = {}",
              operation, requestId);
          return checkOperationReady(sessionId, operation, canceled, user, requestId);
        }).thenApply(operation -> {
          try {
            // Null means checkOperationReady saw the cancel flag and already deleted the
            // operation, so no page entry is stored.
            if (operation == null) {
              return null;
            }
            CreateQueryOperationResponse response = operation.getResponse().unpack(
                CreateQueryOperationResponse.class);
                  // The entry is stored only here, after the operation finishes without error;
                  // until then getNextRowSetAsync for this name throws.
                  operationToPageInfoMap.put(operation.getName(), new PageInfo(-1,
                    response.getInitialPageToken()));
                  return operation.getName();
          } catch (InvalidProtocolBufferException e) {
            LOGGER.warn("Failed to create operation from query gateway service. "
                + "request = {} exception = {} ",
                requestId,
                e);
            throw new InvalidResponseException("Invalid response.", e);
          }
        });
  }

  /**
   * Fetches the page after the last one recorded for this operation; starting from index -1, calls
   * return pages 0, 1, 2 and so on. The entry is replaced only when the response arrives, so a
   * second call made before the first finishes would reuse the same token.
   */
  @Timed(value = "query_service_get_next_row_latency")
  @Override
  public CompletableFuture<RowSetResponse> getNextRowSetAsync(String sessionId,
      String operationName,
      User user,
      final String requestId) {
    Objects.requireNonNull(sessionId, "sessionId is mandatory");
    Objects.requireNonNull(operationName, "Operation name is mandatory");
    Objects.requireNonNull(user, "User is mandatory");

    PageInfo pageInfo = operationToPageInfoMap.get(operationName);
    // Thrown directly rather than as a failed future; it covers an operation never made ready, one
    // already deleted after its last page, and the token-less placeholder held during a cancel.
    if (pageInfo == null || pageInfo.getPageToken() == null) {
      throw new IllegalStateException("Cannot find page token for operation " + operationName);
    }
    String pageToken = pageInfo.getPageToken();
    // Next page
    final long nextPageIndex = pageInfo.getPageIndex() + 1;

    GetResultsWithSessionRequest request = GetResultsWithSessionRequest.newBuilder()
        .setSessionId(sessionId)
        .setPageToken(pageToken)
        .build();
    return GrpcUtils.callGrpcAsync(() -> qgsClient.getResultsWithSessionAsync(request), user)
        .thenCompose((response) -> {
          LOGGER.info("Get a rowset from query gateway service. "
                  + "operation = {} request = {}", operationName, requestId);
          final String nextPageToken = response.getNextPageToken();
          // An empty or missing next token marks this as the last page.
          if (nextPageToken == null || nextPageToken.isEmpty()) {
            LOGGER.info("Get last rowset from query gateway service. "
                    + "operation = {} request = {}", operationName, requestId);

            // The last page is returned only after the delete finishes. Because
            // deleteOperationAsync never fails, a failed delete still yields the data flagged as
            // last, and the map entry is gone afterwards.
            return deleteOperationAsync(sessionId, operationName, user, requestId)
                .thenApply(__ -> new RowSetResponse(response.getData().asReadOnlyByteBuffer(),
                    nextPageIndex, true));
          }

          // Advances the cursor: after page 0 the entry holds index 0 and the new token, so the
          // next call asks for page 1.
          operationToPageInfoMap.put(operationName, new PageInfo(nextPageIndex, nextPageToken));
          return CompletableFuture.completedFuture(
              new RowSetResponse(response.getData().asReadOnlyByteBuffer(),
                  nextPageIndex, false));
      });
  }

  /**
   * Delete the query operation.
   */
  @Override
  public CompletableFuture<Void> deleteOperationAsync(
      String sessionId,
      String operationName,
      User user,
      final String requestId) {
    Objects.requireNonNull(sessionId, "sessionId is mandatory");
    Objects.requireNonNull(operationName, "Operation name is mandatory");
    Objects.requireNonNull(user, "User is mandatory");

    // Only operations with a map entry are deleted on the gateway; an unknown name completes at
    // once without a call, so deleting the same name twice is harmless.
    if (operationToPageInfoMap.containsKey(operationName)) {
      LOGGER.info("Deleting operation {} request = {}", operationName, requestId);
      final DeleteQueryOperationWithSessionRequest request =
          DeleteQueryOperationWithSessionRequest.newBuilder()
          .setSessionId(sessionId)
          .setName(operationName)
          .build();
      // The handle step below turns any failure into a null result, so the returned future always
      // completes normally.
      return GrpcUtils.callGrpcAsync(() -> qgsClient.deleteQueryOperationWithSessionAsync(request),
          user)
          .whenComplete((__, exp) -> {
            LOGGER.debug("Delete operation {} complete request = {}", operationName, requestId);
            operationToPageInfoMap.remove(operationName);

            if (exp != null) {
              LOGGER.warn("Delete query operation {} failed, will ignore the exception.",
                  operationName);
              LOGGER.debug("Exception stack: ", exp);
            } else {
              LOGGER.info("Operation {} deleted. request = {}", operationName, requestId);
            }
          })
          // Not care about the result
          .handle((__, ___) -> null);
    }
    LOGGER.info("Operation {} already deleted", operationName);
    return CompletableFuture.completedFuture(null);
  }

  /**
   * Checks one operation state and recurses until a final one. The cancel flag is checked first on
   * every round, so setting it stops polling at the next check and completes with null after the
   * delete. A done operation with an error fails with GrpcStatusException carrying the gateway
   * status; one done without error completes with the operation. Otherwise it waits
   * checkIntervalDuration, fetches the operation again and repeats with the new state.
   */
  private CompletableFuture<Operation> checkOperationReady(String sessionId,
      Operation operation,
      AtomicBoolean canceled,
      User user,
      final String requestId) {
    if (canceled.get()) {
      // A placeholder entry with no token lets deleteOperationAsync pass its containsKey check and
      // actually delete on the gateway; putIfAbsent leaves an existing entry alone.
      operationToPageInfoMap.putIfAbsent(operation.getName(), new PageInfo(-1, null));
      return deleteOperationAsync(sessionId, operation.getName(), user, requestId)
          .thenApply(__ -> null);
    }

    if (operation.getDone()) {
      if (operation.hasError()) {
        LOGGER.info("Operation {} contains error, throw exception. request = {}",
            operation, requestId);
        final Status error = operation.getError();
        return CompletableFutureUtils.exceptionalCompletableFuture(
            new GrpcStatusException("Cannot create query operation. "
            + "Error message "
            + error.getMessage(),
                error));
      }

      LOGGER.info("Operation is ready. Operation = {} request = {}", operation, requestId);
      return CompletableFuture.completedFuture(operation);
    } else {
      // Each round chains one more delayed fetch, with no limit on rounds, so an operation that
      // never finishes is polled until canceled or a call fails.
      LOGGER.info("Operation {} not complete yet, wait for {} to check again.. request = {}",
          operation, checkInterval, requestId);
      // Check again
      return CompletableFutureUtils.completeAfter(
          checkIntervalDuration,
          GetQueryOperationWithSessionRequest.newBuilder()
            .setSessionId(sessionId)
            .setName(operation.getName())
            .build(),
          threadPool,
          scheduledExecutorService)
        .thenCompose(request ->
            GrpcUtils.callGrpcAsync(() -> qgsClient.getQueryOperationWithSessionAsync(request),
              user)
        )
        .thenCompose(o -> checkOperationReady(sessionId, o, canceled, user, requestId));
    }
  }

  /**
   * Convert a partial query model.Query to CreateQueryOperationRequest proto.
   */
  private CreateQueryOperationWithSessionRequest toCreateQueryOperationWithSessionRequest(
      String sessionId,
      Query query,
      long chunkSize) {
    // The policy flag is sent inverted: applyPolicy true means bypass false.
    CreateQueryOperationWithSessionRequest.Builder builder = CreateQueryOperationWithSessionRequest.newBuilder()
        .setSessionId(sessionId)
        .setLogicalOp(
            LogicalOp
                .newBuilder()
                .setXml(query.logicalOpXml())
                .build())
        .setChunkSize(chunkSize)
        .setBypassSecurityPolicies(!query.applyPolicy());

    // Specifically set alternate user if caller specify a user and apply policy (default behavior).
    if (query.applyPolicy() && query.alternateUser().isPresent()) {
      // Sent only when policies apply and an alternate user is given; with applyPolicy false it is
      // dropped even if present.
      builder.setAlternateUserForUserFunctions(
          QueryGatewayServiceProtobuf.User.newBuilder().setSiteUserLuid(query.alternateUser().get()).build());
    }

    return builder.build();
  }

  /**
   * Immutable cursor for one operation: the index of the last page handed out, or -1 before any,
   * and the token for the next page, or null for a cancel placeholder.
   */
  private class PageInfo {
    public static final long PAGE_STARTING_INDEX = 0L;

    private final long pageIndex;
    private final String pageToken;

    public PageInfo(long pageIndex, String pageToken) {
      this.pageIndex = pageIndex;
      this.pageToken = pageToken;
    }

    public long getPageIndex() {
      return pageIndex;
    }

    public String getPageToken() {
      return pageToken;
    }
  }
}
