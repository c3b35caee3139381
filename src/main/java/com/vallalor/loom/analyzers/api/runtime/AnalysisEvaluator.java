package com.vallalor.loom.analyzers.api.runtime;

import com.vallalor.loom.analyzers.exceptions.LoomExceedAnalyzerCapacityLimitException;
import com.vallalor.loom.common.timingStructure.AnalyzerEvaluationTimings;
import com.vallalor.loom.exceptions.frontend.ExpressionError;
import com.vallalor.loom.lang.api.exceptions.LangSystemException;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingExpressionType;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingParameterTypes;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingReturnType;
import com.vallalor.loom.lang.api.logicalmodel.Entity;

import java.util.concurrent.ExecutionException;
import java.util.function.Predicate;

/**
 * Runs a set of analyzers over the partitions of an entity's rows and gathers their results.
 */
public interface AnalysisEvaluator {
    /**
     * Queues the analyses of one partition: the rows whose hwmColumn value lies between start
     * and end (all rows when hwmColumn is null). Only the analyzers whose creator passes
     * analyzerFilter run (all when it is null).
     */
    void processResults(Entity initialEntity, String hwmColumn, Long start, Long end,
                        Predicate<AnalyzerTaskCreator> analyzerFilter)
        throws ConflictingExpressionType, ConflictingParameterTypes, ConflictingReturnType, ExpressionError,
        LangSystemException, LoomExceedAnalyzerCapacityLimitException;

    /** Waits for the queued analyses and returns the results so far. */
    AnalysisEvaluationResults resultsAtQuiescentPoint() throws ExecutionException, InterruptedException;

    /** Ends the timings of the evaluation and returns them. */
    AnalyzerEvaluationTimings end();

    /** Clears the analyzers' state. */
    void close();
}
