package com.vallalor.loom.orchestration.api;

import com.vallalor.loom.analyzers.api.BinningResult;
import com.vallalor.loom.analyzers.api.RowResult;
import com.vallalor.loom.analyzers.api.runtime.AnalyzerAndResult;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.common.timingStructure.AnalyzerEvaluationTimings;
import com.vallalor.loom.common.timingStructure.FlowOperationTimings;
import com.vallalor.loom.lang.api.Schema;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Told what a flow run gives, as it runs: the flow's start and end, and each output endpoint's
 * rows, bins and analyzer results. The notices a listener may not care for do nothing by default.
 */
public interface FlowResultListener {
    void flowWaitingToStart(Schema schemaForAllEndpoints);

    void flowStarted();

    void endpointStarted(OutputEndpoint endpoint, String physicalTableName, Schema schema);

    void endpointUpdated(@Nonnull OutputEndpoint endpoint, @Nullable RowResult rowResult,
                         @Nonnull Map<String, BinningResult> binElements,
                         @Nullable List<AnalyzerAndResult> analyzerResults, @Nullable Long version,
                         boolean isCached, boolean returnDbSamples);

    default void endpointUpdated(@Nonnull OutputEndpoint endpoint, boolean returnDbSamples) {
    }

    default void endpointRunningQuery(@Nonnull OutputEndpoint endpoint) {
    }

    void endpointFinished(OutputEndpoint endpoint, AnalyzerEvaluationTimings timings);

    default void endpointFailed(OutputEndpoint endpoint, LoomException e) {
    }

    default void endpointCancelled(OutputEndpoint endpoint) {
    }

    void flowFinished(FlowOperationTimings timings);

    default void flowFailed(FlowOperationTimings timings, LoomException e) {
    }

    /** An output step wrote rows (currRowcount so far; -1 while publishing). */
    default void outputEndpointUpdated(String nodeId, Long currRowcount) {
    }

    /** An output step published a data source (its luid and database name) or a data role. */
    default void outputEndpointUpdated(String nodeId, Long currRowcount, String datasourceId,
                                       String datasourceDbname, String dataRoleId) {
    }

    default void outputEndpointFailed(String nodeId, LoomException loomException) {
    }
}
