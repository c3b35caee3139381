/*
 * Profiles one column's value histogram by combining two query sub-profilers, with a dependency
 * graph that makes the histogram query depend on the statistics query. update receives
 * sub-profiler results and stores them in one shared HistogramColumnProfilingResult, and ends
 * profiling early when the statistics are empty or the column has more distinct values than the
 * configured limit.
 */
package com.vallalor.dataprofiling.engine.profilers;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.vallalor.dataprofiling.config.Constants;
import com.vallalor.dataprofiling.engine.exceptions.ExceedMaxDomainValueLimitException;
import com.vallalor.dataprofiling.engine.exceptions.UnrecognizedObject;
import com.vallalor.dataprofiling.engine.model.Field;
import com.vallalor.dataprofiling.engine.query.QueryContext;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HistogramColumnProfiler implements DataProfiler<HistogramColumnProfilingResult> {
    private final Logger LOGGER = LoggerFactory.getLogger(HistogramColumnProfiler.class);

    private final Field field;

    private final QueryContext queryContext;
    private HistogramColumnQueryProfiler histogramColumnQueryProfiler;
    private HistogramColumnStatisticsQueryProfiler histogramColumnStatisticsQueryProfiler;
    private Map<? extends DataProfiler, Set<? extends DataProfiler>> subProfilerDependencies;
    private final HistogramColumnProfilingResult result;
    private boolean isDone = false;
    private final int maxDistinctDomainValues;

    public HistogramColumnProfiler(final Field field, final QueryContext queryContext, final Optional<Integer> maxDistinctDomainValues) {
        this.field = field;
        this.queryContext = queryContext;
        this.result = new HistogramColumnProfilingResult(queryContext, field);
        // Falls back to Constants.DefaultMaxDistinctDomainValues when the caller passes an empty
        // Optional.
        this.maxDistinctDomainValues = maxDistinctDomainValues.orElse(Constants.DefaultMaxDistinctDomainValues);

        // Sub-profilers are built once here, so getSubProfilers and the dependency graph always
        // return the same two instances.
        this.createSubProfilers();
    }

    private void createSubProfilers() {
        LOGGER.debug("creatig sub profilers for HistogramColumnProfiler");
        this.histogramColumnQueryProfiler = new HistogramColumnQueryProfiler(field, queryContext);
        this.histogramColumnStatisticsQueryProfiler = new HistogramColumnStatisticsQueryProfiler(field, queryContext);
        // Maps the histogram query profiler to a set holding the statistics profiler, meaning the
        // histogram query depends on the statistics result.
        this.subProfilerDependencies = ImmutableMap.of(histogramColumnQueryProfiler, ImmutableSet.of(histogramColumnStatisticsQueryProfiler));
    }

    @Override
    public List<? extends DataProfiler> getSubProfilers() {
        return ImmutableList.of(histogramColumnQueryProfiler, histogramColumnStatisticsQueryProfiler);
    }

    @Override
    public Map<? extends DataProfiler, Set<? extends DataProfiler>> getSubProfilersDependencyGraph() {
        return subProfilerDependencies;
    }

    @Override
    public void update(List<? extends ProfilingResult> subProfilingResults) {
        // Results are applied in list order, and each one replaces the stored result of its kind.
        for (ProfilingResult subProfilingResult : subProfilingResults) {
            if (subProfilingResult instanceof HistogramColumnStatisticsQueryResult) {
                HistogramColumnStatisticsQueryResult histogramColumnStatisticsQueryResult = (HistogramColumnStatisticsQueryResult) subProfilingResult;
                result.setHistogramColumnStatisticsQueryResult(histogramColumnStatisticsQueryResult);
                // An empty statistics result leaves nothing to profile, so whatever the histogram
                // sub-profiler holds is taken now (HistogramColumnQueryResult.Empty if it received
                // no pages) and profiling ends.
                if (subProfilingResult.equals(HistogramColumnStatisticsQueryResult.Empty)) {
                    result.setHistogramColumnQueryResult(histogramColumnQueryProfiler.getResult());
                    isDone = true;
                } else {
                    // Strictly greater: with a limit of 1000, 1000 distinct values pass while 1001
                    // record the exception and stop.
                    if (histogramColumnStatisticsQueryResult.getDistinctDomainValues() > maxDistinctDomainValues) {
                        ExceedMaxDomainValueLimitException exception = new ExceedMaxDomainValueLimitException(
                                field.name(), histogramColumnStatisticsQueryResult.getDistinctDomainValues(), maxDistinctDomainValues
                        );
                        // The same exception goes on both the statistics result and the combined
                        // result.
                        histogramColumnStatisticsQueryResult.addError(exception);
                        result.addError(exception);
                        isDone = true;
                    }
                }
            } else if (subProfilingResult instanceof HistogramColumnQueryResult) {
                Preconditions.checkArgument(result.getHistogramColumnStatisticsQueryResult() != null);
                result.setHistogramColumnQueryResult((HistogramColumnQueryResult) subProfilingResult);
            } else {
                // Any result type other than the two sub-profiler results is rejected.
                throw new UnrecognizedObject(subProfilingResult);
            }
        }
    }

    @Override
    public HistogramColumnProfilingResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        // ProfilingResultServiceImpl uses this string as the cache key, so the key is determined
        // by the field and query context's string forms, and changing this format changes every
        // key.
        return "HistogramColumnProfiler{" +
                "field=" + field +
                ", queryContext=" + queryContext +
                '}';
    }

    @Override
    public boolean isDone() {
        // Only the empty-statistics and over-limit branches of update set this; a normal run
        // leaves it false after both results arrive.
        return isDone;
    }
}
