/*
 * Profiles a list of columns by creating one HistogramColumnProfiler per column, all sharing the
 * same query context and distinct-value limit, and then gathering their results. The constructor
 * builds the sub-profilers at once, and getSubProfilers exposes them. update folds their results
 * into a single HistogramColumnsProfilingResult keyed by column name. The combined result is
 * created up front and filled in place, so getResult returns the same object before and after
 * update.
 */
package com.vallalor.dataprofiling.engine.profilers;

import com.vallalor.dataprofiling.engine.exceptions.UnrecognizedObject;
import com.vallalor.dataprofiling.engine.model.Field;
import com.vallalor.dataprofiling.engine.query.QueryContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class HistogramColumnsProfiler implements DataProfiler<HistogramColumnsProfilingResult>
{
    private final List<Field> fields;
    private final List<HistogramColumnProfiler> columnProfilers;
    private final QueryContext queryContext;
    private final HistogramColumnsProfilingResult result;
    private final int maxDistinctDomainValues;

    public HistogramColumnsProfiler(final List<Field> fields,
                                    final QueryContext queryContext,
                                    final int maxDistinctDomainValues)
    {
        Objects.requireNonNull(fields, "Columns are mandatory");
        Objects.requireNonNull(queryContext, "queryContext is mandatory");
        this.fields = fields;
        this.queryContext = queryContext;
        columnProfilers = new ArrayList<>();
        result = new HistogramColumnsProfilingResult(queryContext, fields);
        this.maxDistinctDomainValues = maxDistinctDomainValues;
        // Runs last so that fields, queryContext and maxDistinctDomainValues are already set when
        // each sub-profiler is built.
        createSubProfilers();
    }

    private void createSubProfilers()
    {
        for (final Field field : fields) {
            // The limit is always wrapped as present, so every column profiler receives it.
            final HistogramColumnProfiler columnProfiler = new HistogramColumnProfiler(field, queryContext, Optional.of(maxDistinctDomainValues));
            columnProfilers.add(columnProfiler);
        }
    }

    @Override
    public List<? extends DataProfiler> getSubProfilers()
    {
        // Returns the live list, one profiler per field in field order, not a copy.
        return columnProfilers;
    }

    @Override
    public void update(final List<? extends ProfilingResult> subProfilerResults)
    {
        for (final ProfilingResult subProfilingResult : subProfilerResults) {
            // A result of any other type stops the loop with UnrecognizedObject, and results added
            // before it stay in the combined result.
            if (!(subProfilingResult instanceof HistogramColumnProfilingResult)) {
                throw new UnrecognizedObject(subProfilingResult);
            }
            // Two results for columns with the same name overwrite each other, and the later one
            // wins.
            result.addHistogramColumnProfilingResult((HistogramColumnProfilingResult)subProfilingResult);
        }
    }

    @Override
    public HistogramColumnsProfilingResult getResult()
    {
        return this.result;
    }

    @Override
    public boolean isCacheable()
    {
        return false;
    }

    @Override
    public String toString() {
        return "HistogramColumnsProfiler{" +
                "fields=" + fields +
                ", queryContext=" + queryContext +
                '}';
    }
}
