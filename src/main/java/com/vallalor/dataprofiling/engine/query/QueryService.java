/*
 * Declares three asynchronous query calls, each taking a trace ID, a user and a connection ID and
 * returning a CompletableFuture; the two later calls also name an operation by its String ID.
 */
package com.vallalor.dataprofiling.engine.query;

import com.vallalor.dataprofiling.engine.model.Query;
import com.vallalor.dataprofiling.engine.model.RowSetResponse;
import com.vallalor.dataprofiling.engine.model.User;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;

public interface QueryService {
  /**
   * The timeout is given in seconds, and the AtomicBoolean is shared by reference with the
   * implementation.
   */
  CompletableFuture<String> runQueryAsync(
      String traceId,
      Query query,
      long timeoutSeconds,
      AtomicBoolean abandoned,
      User user,
      String connectionId);

  CompletableFuture<RowSetResponse> getNextRowSetAsync(
      String traceId, String operationId, User user, String connectionId);

  CompletableFuture<Void> deleteOperationAsync(
      String traceId, String operationId, User user, String connectionId);
}
