/*
 * Serves query results from generated in-memory tables, unless a delegate provider is given, in
 * which case every call is forwarded to it. runQueryAsync builds a table from the query's output
 * fields and expected row count, stores it under a numeric token and returns that token.
 * getNextRowSetAsync parses the token and returns the table's column sets one per call until it
 * reports done.
 */
package com.vallalor.dataprofiling.engine.query.mock;

import com.vallalor.dataprofiling.engine.exceptions.DataProfilingException;
import com.vallalor.dataprofiling.engine.model.Query;
import com.vallalor.dataprofiling.engine.model.RowSetResponse;
import com.vallalor.dataprofiling.engine.model.User;
import com.vallalor.dataprofiling.engine.query.QueryService;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.springframework.beans.factory.annotation.Value;

/**
 * Mock implementation of query service
 */
public class MockQueryService implements  QueryService {

    /**
     * When the token counter reaches this value it wraps to 0, so at most 1000 results are kept
     * and later queries overwrite older entries.
     */
    final int MAX_QUERYS = 1000;
    Integer currentQueryIndex = 0;
    /**
     * Shared by both query methods; getNextRowSetAsync reads it without holding this object's
     * lock.
     */
    Map<Integer, MockDataset.TableData> queryResultRepository = new ConcurrentHashMap<>();

    private final QueryService responseProvider;

    @Value("${demo.mock.data}")
    boolean isDemo;

    @Value("${mock.queryservice.delay}")
    private long delay;

    public MockQueryService(QueryService responseProvider) {
        this.responseProvider = responseProvider;
    }


    @Override
    public synchronized CompletableFuture<String> runQueryAsync(String sessionId, Query query, long chunkSize, AtomicBoolean canceled, User user, String requestId) {
        // With a delegate set, none of the local counter or repository state is touched.
        if (responseProvider != null)
            return responseProvider.runQueryAsync(sessionId, query, chunkSize, canceled, user, requestId);

        // Example: once token 999 has been issued the counter is 1000, so it is reset here and the
        // next query overwrites key 0.
        if (currentQueryIndex == MAX_QUERYS) {
            currentQueryIndex = 0;
        }

        MockDataset.TableData mockData;
        if (isDemo) {
            mockData = MockDataset.generateDemoData(query.outputFields().get(), query.exptectedRows());
        }
        else {
            mockData =  MockDataset.getDefaultTableData(query.outputFields().get(), query.exptectedRows());
        }

        queryResultRepository.put(currentQueryIndex, mockData);

        // The token is the index as text, read before the increment, so the first query gets "0".
        CompletableFuture<String> ret = CompletableFuture.completedFuture(currentQueryIndex.toString());
        currentQueryIndex++;

        // The sleep runs inside the synchronized method, so other runQueryAsync callers wait for
        // it too; an interruption is rethrown as DataProfilingException.
        if (delay > 0) {
            try {
                Thread.sleep(delay);
            } catch (Exception ex) {
                throw new DataProfilingException(ex);
            }
        }

        return ret;
    }

    @Override
    public CompletableFuture<RowSetResponse> getNextRowSetAsync(String sessionId, String queryToken, User user, String requestId) {

        if (responseProvider != null)
            return responseProvider.getNextRowSetAsync(sessionId, queryToken, user,requestId);

        int queryIndex;
        try {
            // The token must be the decimal index that runQueryAsync returned.
            queryIndex = Integer.valueOf(queryToken);
        }
        catch (NumberFormatException exp) {
            throw new DataProfilingException(String.format("Invalid query token %s in Mock query service", queryToken));
        }

        MockDataset.TableData mockData = queryResultRepository.get(queryIndex);
        // The cursor is stored on the shared table, so every call with the same token advances it.
        // With 2 column sets, successive calls return set 0, then set 1, then a done response with
        // no buffer.
        Integer rowsetIndex = mockData.currentColumnSetIndex;

        // An index past the end is read as 0, so the call after the done response returns the
        // first column set again.
        if (rowsetIndex > mockData.columnSets.size()) {
            rowsetIndex = 0;
        }

        boolean done = rowsetIndex == mockData.columnSets.size();
        RowSetResponse response;
        if (!done) {
             response = new RowSetResponse(mockData.columnSets.get(rowsetIndex).getByteBuffer(), rowsetIndex, false);
        }
        else {
             response = new RowSetResponse(null, 0, true);
        }

        // The cursor moves forward even on the done response.
        mockData.currentColumnSetIndex++;

        if (delay > 0) {
            try {
                Thread.sleep(delay);
            } catch (Exception ex) {
                throw new DataProfilingException(ex);
            }
        }

        return CompletableFuture.completedFuture(response);


    }

    @Override
    public CompletableFuture<Void> deleteOperationAsync(String sessionId, String operationName, User user, String requestId) {
        if (responseProvider != null)
            return responseProvider.deleteOperationAsync(sessionId, operationName, user, requestId);

        return CompletableFuture.completedFuture(null);
    }
}
