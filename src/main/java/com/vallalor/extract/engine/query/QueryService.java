package com.vallalor.extract.engine.query;

import com.vallalor.extract.engine.model.RowSetResponse;
import com.vallalor.extract.engine.model.TableQuery;
import com.vallalor.extract.entity.Connection;
import com.vallalor.extract.entity.User;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Client for a query gateway session. Calls follow a fixed order. createSession gives the session
 * id that every other call needs. createConnections gives the name-to-id mapping that
 * runQueryAsync takes. runQueryAsync gives the operation name for getNextRowSetAsync, which is
 * called until a row set is marked as last. Deletes then run the other way round: operation,
 * connections, then the session. Failed deletes are logged rather than passed to the caller.
 */
public interface QueryService {

    /**
     * Create a session with QGS
     * session id is needed for all the other operations
     * @param user
     *
     * @return The session id
     */
    CompletableFuture<String> createSession(User user);

    /**
     * Delete a session, need session id
     *
     * @param sessionId
     * @param user
     *
     * @return Completes once the delete attempt is finished; failures are ignored
     */
    CompletableFuture<Void> deleteSession(String sessionId, User user);

    /**
     * Create connections with QGS, will return connection ids
     *
     * @param sessionId
     * @param connections Need Connection to build connection attributes
     * @param user
     *
     * @return ConnectionName -> ConnectionId mapping
     */
    CompletableFuture<Map<String, String>> createConnections(String sessionId, List<Connection> connections, User user);

    /**
     * Delete connections with QGS, in case of failure we will only warn the user
     *
     * @param connectionIds
     * @param user
     *
     * @return Completes once all delete attempts are finished
     */
    CompletableFuture<Void> deleteConnections(String sessionId, List<String> connectionIds, User user);

    /**
     * Run a query with the connections
     *
     * @param sessionId
     * @param connectionMapping
     * @param query
     * @param chunkSize
     * @param canceled
     * @param user
     *
     * @return The operation name for the table query
     */
    CompletableFuture<String> runQueryAsync(String sessionId, Map<String, String> connectionMapping,
                                 TableQuery query, long chunkSize, AtomicBoolean canceled, User user);

    /**
     * Get next row set for an operation
     *
     * @param sessionId
     * @param operationName
     * @param user
     *
     * @return The next row set, marked as last when there is no more data
     */
    CompletableFuture<RowSetResponse> getNextRowSetAsync(String sessionId, String operationName, User user);

    /**
     * Delete an operation
     *
     * @param sessionId
     * @param operationName
     * @param user
     */
    CompletableFuture<Void> deleteOperationAsync(String sessionId, String operationName, User user);

}
