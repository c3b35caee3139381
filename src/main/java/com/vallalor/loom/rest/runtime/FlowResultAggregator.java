/*
 * Translates flow execution events into status updates for one flow run by delegating each event
 * to the status helpers in FlowRunnerListenerBase, together with the run's FlowOperationTimings.
 * When an endpoint starts, its OutputEndpoint is mapped to a node hash in the shared
 * endpointToNodeHash map. Later endpoint events look that hash up, so endpointStarted must come
 * first; otherwise the status is reported with a null node hash. Flow-level finish and failure
 * close the run, while output-endpoint events report row counts keyed by node id without using the
 * map.
 */
package com.vallalor.loom.rest.runtime;

import com.vallalor.loom.analyzers.api.BinningResult;
import com.vallalor.loom.analyzers.api.RowResult;
import com.vallalor.loom.analyzers.api.runtime.AnalyzerAndResult;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.common.timingStructure.AnalyzerEvaluationTimings;
import com.vallalor.loom.common.timingStructure.FlowOperationTimings;
import com.vallalor.loom.lang.api.Schema;
import com.vallalor.loom.orchestration.api.FlowResultListener;
import com.vallalor.loom.rest.api.ErrorSanitizer;
import com.vallalor.loom.rest.api.flowRequest.FlowRequestSource;
import com.vallalor.loom.rest.services.StatusService;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;

public class FlowResultAggregator extends FlowRunnerListenerBase implements FlowResultListener
{
    /**
     * These timings are given at construction and reused for the waiting, start and running
     * updates; the finish update uses the timings passed into flowFinished instead.
     */
    private final FlowOperationTimings timing;

    public FlowResultAggregator(UUID uuid,
            StatusService statusService,
            FlowOperationTimings timing,
            FlowRequestSource flowRequestSource,
            ErrorSanitizer errorSanitizer)
    {
        super(uuid, statusService, flowRequestSource, errorSanitizer);
        this.timing = timing;
    }

    @Override
    public void flowWaitingToStart(Schema schema)
    {
        updateWaitingStatus(schema, timing);
    }

    @Override
    public void flowStarted()
    {
        updateStartStatus(timing);
    }

    @Override
    public void endpointStarted(OutputEndpoint outputEndpoint, String nodeHash, Schema schema)
    {
        // Every later endpoint event depends on this mapping; a second start for the same endpoint
        // overwrites the earlier hash.
        endpointToNodeHash.put(outputEndpoint, nodeHash);
    }

    @Override
    public void endpointUpdated(OutputEndpoint outputEndpoint,
            RowResult rowResult,
            Map<String, BinningResult> domains,
            List<AnalyzerAndResult> analysisResults,
            Long highWaterMark,
            boolean isCacheSampled,
            boolean isFinalUpdate)
    {
        // Only the node hash, sampling flag and high water mark affect the status built here; the
        // row result and analyzer results are not forwarded.
        String nodeHash = endpointToNodeHash.get(outputEndpoint);
        updateRunningStatus(nodeHash, domains, timing, isCacheSampled, highWaterMark);
    }

    @Override
    public void endpointUpdated(OutputEndpoint outputEndpoint, boolean isCacheSampled)
    {
        String nodeHash = endpointToNodeHash.get(outputEndpoint);
        // No high water mark is available in this overload, so the status is Running with a high
        // water mark of -1.
        updateRunningStatus(nodeHash, null, timing, isCacheSampled);
    }

    @Override
    public void endpointRunningQuery(@Nonnull OutputEndpoint outputEndpoint)
    {
        String nodeHash = endpointToNodeHash.get(outputEndpoint);
        updateRunningStatus(nodeHash, null, timing, false);
    }

    @Override
    public void endpointFinished(OutputEndpoint outputEndpoint, AnalyzerEvaluationTimings analyzerEvaluationTimings)
    {
        // Not used, NOP
    }

    @Override
    public void endpointFailed(OutputEndpoint outputEndpoint, LoomException loomException)
    {
        String nodeHash = endpointToNodeHash.get(outputEndpoint);
        // The endpoint's failure is reported with the exception's unresolved error message.
        updateFailedStatus(nodeHash, loomException.getUnresolvedErrorMessage());
    }

    @Override
    public void endpointCancelled(OutputEndpoint outputEndpoint)
    {
        String nodeHash = endpointToNodeHash.get(outputEndpoint);
        updateCancelledStatus(nodeHash);
    }

    @Override
    public void flowFinished(FlowOperationTimings timings)
    {
        // The check runs only when JVM assertions are enabled; with assertions off and several
        // endpoints, the hash used is whichever one the HashMap iterator returns first.
        assert (endpointToNodeHash.size() <= 1);

        String nodeHash = null;
        // If no endpoint ever started, the finished status carries a null node hash.
        if (!endpointToNodeHash.isEmpty())
        {
            nodeHash = endpointToNodeHash.values().iterator().next();
        }

        updateFinishedStatus(nodeHash, timings);
    }

    @Override
    public void flowFailed(FlowOperationTimings timings, LoomException loomException)
    {
        // A flow-level failure is not tied to any endpoint, so it is reported with a null node
        // hash.
        updateFailedStatus(null, loomException.getUnresolvedErrorMessage());
    }

    @Override
    public void outputEndpointUpdated(String nodeId, Long currRowcount)
    {
        // Row counts are keyed by the node id given here, not by anything in the endpoint map.
        updateOutputRowCountStatus(nodeId, currRowcount);
    }

    @Override
    public void outputEndpointUpdated(String nodeId, Long currRowcount, String datasourceId,
            String datasourceDbname, String dataRoleId)
    {
        updateOutputRowCountStatus(nodeId, currRowcount, datasourceId, datasourceDbname, dataRoleId);
    }

    @Override
    public void outputEndpointFailed(String nodeId, LoomException loomException)
    {
        updateOutputFailedStatus(nodeId, loomException);
    }
}
