/*
 * Immutable holder for one column's statistics query answer: the distinct value count and the
 * minimum and maximum domain counts, plus the version, errors and query context kept by
 * ProfilingResult. The first constructor makes a fresh result with version 0 and an empty error
 * list. The second, bound by Jackson property names, rebuilds a result from JSON.
 */
package com.vallalor.dataprofiling.engine.profilers;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.dataprofiling.engine.exceptions.UserException;
import com.vallalor.dataprofiling.engine.model.Field;
import com.vallalor.dataprofiling.engine.query.QueryContext;

import java.util.List;

public class HistogramColumnStatisticsQueryResult extends ProfilingResult
{
    /**
     * Shared placeholder with a null context and field and all three counts zero;
     * HistogramColumnStatisticsQueryProfiler holds it until a query answer arrives. Because it is
     * one shared object, an error added to it through addError is seen by every holder of Empty.
     */
    public static final HistogramColumnStatisticsQueryResult Empty = new HistogramColumnStatisticsQueryResult(null, null, 0, 0, 0);

    private final Field field;
    private final int distinctDomainValues;
    private final int maxDomainCount;
    private final int minDomainCount;

    /**
     * Callers must match the parameter order distinct, max, min; all three are int, so swapped
     * arguments still compile.
     */
    public HistogramColumnStatisticsQueryResult(QueryContext queryContext,
                                                final Field field,
                                                final int distinctDomainValues,
                                                final int maxDomainCount,
                                                final int minDomainCount)
    {
        super(queryContext);
        this.field = field;
        this.distinctDomainValues = distinctDomainValues;
        this.maxDomainCount = maxDomainCount;
        this.minDomainCount = minDomainCount;
    }

    /**
     * Used by Jackson; each argument is bound by the JSON property named in its annotation, so the
     * order of properties in the JSON does not matter.
     */
    public HistogramColumnStatisticsQueryResult(@JsonProperty("version") final long version,
                                                @JsonProperty("errors") final List<UserException> errors,
                                                @JsonProperty("queryContext") final QueryContext queryContext,
                                                @JsonProperty("field") final Field field,
                                                @JsonProperty("distinctDomainValues") final int distinctDomainValues,
                                                @JsonProperty("maxDomainCount") final int maxDomainCount,
                                                @JsonProperty("minDomainCount") final int minDomainCount) {
        super(version, errors, queryContext);
        this.distinctDomainValues = distinctDomainValues;
        this.maxDomainCount = maxDomainCount;
        this.minDomainCount = minDomainCount;
        this.field = field;
    }

    public Field getField()
    {
        return field;
    }

    public int getDistinctDomainValues()
    {
        return distinctDomainValues;
    }

    public int getMaxDomainCount()
    {
        return maxDomainCount;
    }

    public int getMinDomainCount()
    {
        return minDomainCount;
    }

}
