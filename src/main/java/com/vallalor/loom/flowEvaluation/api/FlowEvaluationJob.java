/*
 * A compiled flow ready to run: callers read its plan, compilation results and schemas, then
 * either start the run with a listener or wait for it, and may cancel or close it. As an
 * AutoCloseable it fits try-with-resources.
 */
package com.vallalor.loom.flowEvaluation.api;

import com.vallalor.loom.cache.CacheOperation;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.exceptions.FlowInterruptedException;
import com.vallalor.loom.lang.CompilationResults;
import com.vallalor.loom.lang.api.Schema;
import com.vallalor.loom.lang.api.columnordering.ColumnOrderingPolicy;
import com.vallalor.loom.lang.api.exceptions.LangSystemException;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

/** A compiled flow, ready to run: its plan, and the run that start begins and waitForFlow waits for. */
public interface FlowEvaluationJob extends AutoCloseable {
    ExecutionPlan getExecutionPlan();

    CompilationResults getCompilationResults();

    /**
     * The returned Future yields the per-endpoint results, the same element type that waitForFlow
     * returns.
     */
    Future<List<? extends EndpointEvaluationResult>> start(FlowEvaluationListener callback);

    void cancel();

    /**
     * Redeclared only to drop AutoCloseable's throws Exception, so a try-with-resources block
     * needs no catch for it.
     */
    @Override
    void close();

    CacheOperation getCacheTransaction();

    /**
     * Unlike Future.get, which wraps failures in ExecutionException, this reports them as the
     * checked FlowInterruptedException and LangSystemException.
     */
    List<? extends EndpointEvaluationResult> waitForFlow() throws FlowInterruptedException, LangSystemException;

    Schema getSchema(OutputEndpoint outputEndpoint);

    Schema getSchema();

    /**
     * Returns the schemas of several endpoints at once, with column order set by the given policy.
     */
    Map<OutputEndpoint, Schema> getSchemas(ColumnOrderingPolicy columnOrderingPolicy);

    Set<OutputEndpoint> getResultEndpoints();
}
