/*
 * Carries one column's histogram rows together with the field and query context they came from,
 * and serves as a sub-result in HistogramColumnProfilingResult.
 */
package com.vallalor.dataprofiling.engine.profilers;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.dataprofiling.engine.exceptions.UserException;
import com.vallalor.dataprofiling.engine.model.Field;
import com.vallalor.dataprofiling.engine.query.QueryContext;

import java.util.List;

public class HistogramColumnQueryResult extends ProfilingResult {
    /**
     * Shared sentinel whose context, field and query result are all null;
     * HistogramColumnQueryProfiler returns it when it received no pages, so getQueryResult on it
     * returns null.
     */
    public static final HistogramColumnQueryResult Empty = new HistogramColumnQueryResult(null, null, null);

    private final Field field;
    private final QueryResult queryResult;

    public HistogramColumnQueryResult(final QueryContext queryContext,
                                      final Field field,
                                      final QueryResult queryResult) {
        super(queryContext);
        this.field = field;
        this.queryResult = queryResult;
    }

    public HistogramColumnQueryResult(@JsonProperty("version") long version,
                                      @JsonProperty("errors") List<UserException> errors,
                                      @JsonProperty("queryContext") final QueryContext queryContext,
                                      @JsonProperty("field") final Field field,
                                      @JsonProperty("queryResult") final QueryResult queryResult) {
        super(version, errors, queryContext);
        this.field = field;
        this.queryResult = queryResult;
    }

    public Field getField() {
        return field;
    }

    public QueryResult getQueryResult() {
        return queryResult;
    }


}
