package com.vallalor.loom.analyzers.api;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;

/**
 * Analyzes the data of one flow output: it turns the output's model into the query it needs,
 * receives the query's result batches and builds a result from them.
 *
 * @param <T> the kind of result the analyzer builds
 */
public interface Analyzer<T extends AnalysisResult> {
    /** The name the analyzer's result is reported under. */
    String getName();

    /**
     * The model to query for this analysis, built from the output's model (and the same model
     * without the brushing filter); null when there is nothing to query.
     */
    LogicalModel queryForAnalysis(LogicalModel base, LogicalModel baseWithoutBrushingFilter);

    /** Called before the batches of one partition of the query arrive. */
    void startPartition(LogicalModel partitionQuery);

    /** One batch of the query result, a column provider per result column. */
    void update(AbstractColumnProvider[] columns);

    /** The result over the batches received so far. */
    AnalysisResult getResult();

    /** The result over the batches received so far, for the flow edit session it is shown in. */
    default AnalysisResult getResult(FlowEditSession flowEditSession) {
        return getResult();
    }

    /** Drops state kept between runs. */
    void clear();

    /**
     * Whether the analyzer bins a column: its result is reported among the output's column bins
     * (under the column's name) rather than among the analyzer results.
     */
    default boolean isBinningAnalyzer() {
        return false;
    }
}
