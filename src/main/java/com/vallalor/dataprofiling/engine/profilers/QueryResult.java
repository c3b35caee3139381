package com.vallalor.dataprofiling.engine.profilers;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * The rows of a query, in the order of the query's output fields.
 */
public class QueryResult implements Serializable {
    private final List<List<Object>> rows;

    public QueryResult(@JsonProperty("rows") final List<List<Object>> rows) {
        this.rows = rows;
    }

    public List<List<Object>> getRows() {
        return rows;
    }
}
