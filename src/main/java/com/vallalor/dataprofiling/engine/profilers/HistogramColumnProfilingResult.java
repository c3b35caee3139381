/*
 * Holds the combined outcome of a column histogram profile: the field, plus the statistics and
 * histogram query results, each of which may still be missing. HistogramColumnProfiler creates one
 * empty instance and fills it through the setters, while the annotated constructor lets Jackson
 * rebuild an instance from JSON.
 */
package com.vallalor.dataprofiling.engine.profilers;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.dataprofiling.engine.exceptions.UserException;
import com.vallalor.dataprofiling.engine.model.Field;
import com.vallalor.dataprofiling.engine.query.QueryContext;

import java.util.List;
import java.util.Optional;

public class HistogramColumnProfilingResult extends ProfilingResult {
    /**
     * Null until set; the getters expose it as an Optional.
     */
    private HistogramColumnQueryResult histogramColumnQueryResult;
    private HistogramColumnStatisticsQueryResult histogramColumnStatisticsQueryResult;
    /**
     * Fixed at construction; only the two query results change.
     */
    private final Field field;

    public HistogramColumnProfilingResult(final QueryContext queryContext, final Field field) {
        super(queryContext);
        this.field = field;
    }

    public HistogramColumnProfilingResult(@JsonProperty("version") long version,
                                          @JsonProperty("errors") List<UserException> errors,
                                          @JsonProperty("queryContext") final QueryContext queryContext,
                                          @JsonProperty("field") final Field field,
                                          @JsonProperty("histogramColumnQueryResult") final HistogramColumnQueryResult histogramColumnQueryResult,
                                          @JsonProperty("histogramColumnStatisticsQueryResult") final HistogramColumnStatisticsQueryResult histogramColumnStatisticsQueryResult) {
        super(version, errors, queryContext);
        this.field = field;
        this.histogramColumnQueryResult = histogramColumnQueryResult;
        this.histogramColumnStatisticsQueryResult = histogramColumnStatisticsQueryResult;
    }

    /**
     * Empty rather than null when the histogram result was never set, for example when profiling
     * stopped at the distinct-value limit.
     */
    public Optional<HistogramColumnQueryResult> getHistogramColumnQueryResult() {
        return histogramColumnQueryResult == null ? Optional.empty() : Optional.of(histogramColumnQueryResult);
    }

    public Optional<HistogramColumnStatisticsQueryResult> getHistogramColumnStatisticsQueryResult() {
        return histogramColumnStatisticsQueryResult == null ? Optional.empty() : Optional.of(histogramColumnStatisticsQueryResult);
    }

    public Field getField() {
        return field;
    }

    public void setHistogramColumnQueryResult(HistogramColumnQueryResult histogramColumnQueryResult) {
        this.histogramColumnQueryResult = histogramColumnQueryResult;
    }

    public void setHistogramColumnStatisticsQueryResult(HistogramColumnStatisticsQueryResult histogramColumnStatisticsQueryResult) {
        this.histogramColumnStatisticsQueryResult = histogramColumnStatisticsQueryResult;
    }
}
