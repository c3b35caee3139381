/*
 * Collects per-column histogram results under each column's name, alongside the list of fields
 * that were profiled. HistogramColumnsProfiler fills it through addHistogramColumnProfilingResult.
 * Callers read one column back with getHistogramColumnProfilingResult or read the whole map with
 * getColumnsProfilingResult.
 */
package com.vallalor.dataprofiling.engine.profilers;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.dataprofiling.engine.exceptions.UserException;
import com.vallalor.dataprofiling.engine.model.Field;
import com.vallalor.dataprofiling.engine.query.QueryContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class HistogramColumnsProfilingResult extends ProfilingResult
{
    private final List<Field> fields;
    /**
     * Keyed by Field.name(), not by id; as a HashMap it does not keep the field order when
     * iterated.
     */
    private final Map<String, HistogramColumnProfilingResult> columnsProfilingResult = new HashMap<>();

    public HistogramColumnsProfilingResult(final QueryContext queryContext, final List<Field> fields)
    {
        super(queryContext);
        this.fields = fields;
    }

    public HistogramColumnsProfilingResult(@JsonProperty("version") final long version,
                                           @JsonProperty("errors") final List<UserException> errors,
                                           @JsonProperty("queryContext") final QueryContext queryContext,
                                           @JsonProperty("fields") final List<Field> fields,
                                           @JsonProperty("columnsProfilingResult") final Map<String, HistogramColumnProfilingResult> columnsProfilingResult) {
        super(version, errors, queryContext);
        this.fields = fields;
        // The incoming map is copied into the map created at construction, so a null map fails
        // with NullPointerException.
        this.columnsProfilingResult.putAll(columnsProfilingResult);
    }

    /**
     * Returns the internal map itself, so changes made through it alter this result.
     */
    public Map<String, HistogramColumnProfilingResult> getColumnsProfilingResult() { return columnsProfilingResult; }

    public List<Field> getFields() { return fields; }

    public void addHistogramColumnProfilingResult(final HistogramColumnProfilingResult columnProfilingResult)
    {
        Objects.requireNonNull(columnProfilingResult);
        // A result without a field is rejected because the field's name is the map key.
        Objects.requireNonNull(columnProfilingResult.getField());
        // A second result with the same name replaces the first.
        columnsProfilingResult.put(columnProfilingResult.getField().name(), columnProfilingResult);

    }

    public Optional<HistogramColumnProfilingResult> getHistogramColumnProfilingResult(final String fieldName)
    {
        Objects.requireNonNull(fieldName);
        final HistogramColumnProfilingResult ret = columnsProfilingResult.get(fieldName);
        // An unknown name gives an empty Optional, just as Optional.ofNullable(ret) would.
        return ret == null ? Optional.<HistogramColumnProfilingResult>empty() : Optional.<HistogramColumnProfilingResult>of(ret);
    }
}
