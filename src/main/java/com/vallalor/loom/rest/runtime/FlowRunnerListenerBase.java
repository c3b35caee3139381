/*
 * Holds the shared logic that turns flow progress into Status and OutputRowCounts values and sends
 * them to StatusService under a single run UUID. Subclasses call the protected update methods;
 * each method builds a fresh value, calls updateStatus once and passes null for the arguments it
 * does not use. Most status versions come from System.nanoTime with small offsets, so for the same
 * clock reading a waiting or start update gets a smaller version than a running one, which in turn
 * gets a smaller version than a finished, failed or cancelled one. The endpointToNodeHash map is
 * left for subclasses to fill and read.
 */
package com.vallalor.loom.rest.runtime;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.vallalor.loom.analyzers.api.BinningResult;
import com.vallalor.loom.common.exceptions.ErrorMessage;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.common.timingStructure.FlowOperationTimings;
import com.vallalor.loom.floworchestration.errors.FlowProcessorExceptionMapper;
import com.vallalor.loom.lang.api.NodePath;
import com.vallalor.loom.lang.api.Schema;
import com.vallalor.loom.rest.api.ErrorInfoCreator;
import com.vallalor.loom.rest.api.ErrorSanitizer;
import com.vallalor.loom.rest.api.OutputRowCounts;
import com.vallalor.loom.rest.api.RunningStatus;
import com.vallalor.loom.rest.api.SampledState;
import com.vallalor.loom.rest.api.Status;
import com.vallalor.loom.rest.api.flowRequest.FlowRequestSource;
import com.vallalor.loom.rest.services.StatusService;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public abstract class FlowRunnerListenerBase
{
    protected final UUID             uuid;
    protected final StatusService    statusService;
    protected final FlowRequestSource flowRequestSource;
    private final ErrorSanitizer errorSanitizer;
    /**
     * This is a plain HashMap; subclasses fill it when endpoints start and read it back on later
     * endpoint events.
     */
    protected Map<OutputEndpoint, String> endpointToNodeHash = new HashMap<>();

    public FlowRunnerListenerBase (UUID uuid,
            StatusService statusService,
            FlowRequestSource flowRequestSource,
            ErrorSanitizer errorSanitizer)
    {
        this.uuid = uuid;
        this.statusService = statusService;
        this.flowRequestSource = flowRequestSource;
        this.errorSanitizer = errorSanitizer;
    }

    protected void updateWaitingStatus(Schema schema, FlowOperationTimings timings)
    {
        // The version is one below the clock reading. For a reading of 1000, a waiting status gets
        // 999, a running status gets 1000 and a finished status gets 1001.
        long version = System.nanoTime() - 1;
        Status status = new Status("",
                "",
                RunningStatus.Evaluating,
                version,
                null,
                -1,
                SampledState.SampledStateUnknown);
        // Only the waiting update passes the schema; every other update here sends null for it.
        statusService.updateStatus(uuid, status, schema, timings, false, null);
    }

    protected void updateStartStatus(FlowOperationTimings timings)
    {
        long version = System.nanoTime() - 1;
        Status status = new Status("",
                "",
                RunningStatus.Evaluating,
                version,
                null,
                -1,
                SampledState.SampledStateUnknown);
        statusService.updateStatus(uuid, status, null, timings, false, null);
    }

    protected void updateRunningStatus(String nodeHash, Map<String, BinningResult> statRanges, FlowOperationTimings timings, boolean isCacheSampled, Long highWaterMark)
    {
        long version = System.nanoTime();
        // a positive high water mark means data is still being loaded
        RunningStatus runningStatus = RunningStatus.Running;
        // For example, a high water mark of 500 gives LoadingData with 500 recorded; 0 or a
        // negative value gives Running with that value; null gives Running with -1.
        if (highWaterMark != null && highWaterMark > 0) {
            runningStatus = RunningStatus.LoadingData;
        }

        Status status = new Status(nodeHash,
                "",
                runningStatus,
                version,
                null,
                -1,
                highWaterMark != null ? highWaterMark : -1,
                SampledState.toSampledState(isCacheSampled));
        // The sampled flag is used twice: once as the status's SampledState and once as the
        // separate boolean argument to updateStatus.
        statusService.updateStatus(uuid, status, null, timings, isCacheSampled, null);
    }

    protected void updateRunningStatus(String nodeHash, Map<String, BinningResult> statRanges, FlowOperationTimings timings, boolean isCacheSampled)
    {
        // This overload passes no high water mark, so it always produces Running with a high water
        // mark of -1.
        updateRunningStatus(nodeHash, statRanges, timings, isCacheSampled, null);
    }

    protected void updateFinishedStatus(String nodeHash, FlowOperationTimings timings)
    {
        // Adding one puts terminal statuses just above a running status read at the same
        // nanosecond.
        long version = System.nanoTime() + 1;
        Status status = new Status(nodeHash, "", RunningStatus.Finished, version, null, -1, SampledState.SampledStateUnknown);
        statusService.updateStatus(uuid, status, null, timings, false, null);
    }

    protected void updateFailedStatus(String nodeHash, ErrorMessage error)
    {
        long version = System.nanoTime() + 1;
        Status status = new Status(nodeHash, "", RunningStatus.Failed, version, error, -1, SampledState.SampledStateUnknown);
        // Failure and cancellation send null timings, unlike the finish update.
        statusService.updateStatus(uuid, status, null, null, false, null);
    }

    protected void updateCancelledStatus(String nodeHash)
    {
        long version = System.nanoTime() + 1;
        Status status = new Status(nodeHash, "", RunningStatus.Cancelled, version, null, -1, SampledState.SampledStateUnknown);
        statusService.updateStatus(uuid, status, null, null, false, null);
    }

    protected void updateOutputRowCountStatus(String nodeId, Long currRowCount)
    {
        long version = System.nanoTime() + 1;
        // Only row counts are sent here, with a null Status. An end time is stamped only when the
        // row count maps to COMPLETE; otherwise it stays 0.
        OutputRowCounts.RunningStatus runningStatus = OutputRowCounts.runningStatusFromRowCount(currRowCount);
        long currentTimestamp = System.currentTimeMillis();
        long endTime = (runningStatus == OutputRowCounts.RunningStatus.COMPLETE) ? currentTimestamp : 0;
        OutputRowCounts.OutputRowCount rowCount = new OutputRowCounts.OutputRowCount(currRowCount, runningStatus,
                currentTimestamp, endTime);
        // Guava's ImmutableMap.of rejects null keys and values, so nodeId must not be null.
        Map<String, OutputRowCounts.OutputRowCount> outputRowCount = ImmutableMap.of(nodeId, rowCount);
        OutputRowCounts outputRowCounts = new OutputRowCounts(version, outputRowCount);
        statusService.updateStatus(uuid, null, null, null, false, outputRowCounts);
    }

    protected void updateOutputRowCountStatus(String nodeId, Long currRowCount, String datasourceId,
            String datasourceDbname, String dataRoleId)
    {
        long version = System.nanoTime() + 1;
        OutputRowCounts.RunningStatus runningStatus = OutputRowCounts.runningStatusFromRowCount(currRowCount);
        long currentTimestamp = System.currentTimeMillis();
        // This overload applies the same COMPLETE rule for the end time and also attaches the data
        // source id, database name and data role id to the count.
        long endTime = (runningStatus == OutputRowCounts.RunningStatus.COMPLETE) ? currentTimestamp : 0;
        OutputRowCounts.OutputRowCount rowCount = new OutputRowCounts.OutputRowCount(currRowCount, runningStatus,
                currentTimestamp, endTime, datasourceId, datasourceDbname, dataRoleId);
        Map<String, OutputRowCounts.OutputRowCount> outputRowCount = ImmutableMap.of(nodeId, rowCount);
        OutputRowCounts outputRowCounts = new OutputRowCounts(version, outputRowCount);
        statusService.updateStatus(uuid, null, null, null, false, outputRowCounts);
    }

    protected void updateOutputFailedStatus(String nodeId, LoomException loomException)
    {
        long currentTimestamp = System.currentTimeMillis();
        // The error list is built by a different mapper depending on the request source:
        // orchestration runs use FlowProcessorExceptionMapper, and all other sources use
        // ErrorInfoCreator with the JVM default locale and the sanitizer.
        List<com.vallalor.loom.rest.api.Error> outputErrors = Lists.newArrayList(
                flowRequestSource == FlowRequestSource.FlowOrchestration
                        ? FlowProcessorExceptionMapper.nodeErrorDuringExecution(loomException, nodeId, "")
                        : ErrorInfoCreator.nodeErrorFromFlowExecutionException(
                                NodePath.from(nodeId),
                                loomException,
                                Locale.getDefault(),
                                errorSanitizer));

        // A failed output records 0 rows and a start time of 0, with the end time set to the
        // current time.
        OutputRowCounts.OutputRowCount outputRowCount =
                new OutputRowCounts.OutputRowCount(0L, OutputRowCounts.RunningStatus.FAILED, 0L, currentTimestamp, outputErrors);
        Map<String, OutputRowCounts.OutputRowCount> outputRowCountMap = ImmutableMap.of(nodeId, outputRowCount);
        // The version here is a fixed 0, not a clock reading as in the other updates.
        OutputRowCounts outputRowCounts = new OutputRowCounts(0L, outputRowCountMap);
        statusService.updateStatus(uuid, null, null, null, false, outputRowCounts);
    }
}
