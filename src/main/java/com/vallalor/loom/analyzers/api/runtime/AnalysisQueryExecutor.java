package com.vallalor.loom.analyzers.api.runtime;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.timingStructure.AnalyzerPartitionTiming;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;

/**
 * Runs analysis queries: the model's query is read and its result batches go to the analyzer
 * through tasks of the creator.
 */
public interface AnalysisQueryExecutor {
    /**
     * Starts the query of the model for the analyzer of the creator.
     *
     * @throws java.util.concurrent.RejectedExecutionException when no more queries can be taken
     */
    AnalysisFuture execute(AnalyzerTaskCreator creator, LogicalModel model, AnalyzerPartitionTiming timing,
                           FlowEditSession flowEditSession);
}
