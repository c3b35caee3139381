package com.vallalor.loom.orchestration.api;

import com.vallalor.loom.common.timingStructure.AnalyzerEvaluationTimings;
import com.vallalor.loom.lang.api.logicalmodel.Entity;

import java.util.function.Consumer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/** Analyzes an output endpoint's rows while they are written: started, more rows in, done. */
public interface EndpointAnalysisListener {
    void endpointStarted(@Nonnull Entity entity, @Nullable String orderingColumn);

    /** Rows up to the new high water mark are in (null when the endpoint has no ordering column). */
    void endpointUpdated(Long newHighWaterMark);

    /** No more rows will come; onDone is given the timings of the last analysis. */
    void endpointDone(@Nullable Consumer<AnalyzerEvaluationTimings> onDone);
}
