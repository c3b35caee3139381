package com.vallalor.loom.pythonSupport.requests;

import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The output schema a script declares: for each column, a list whose first entry is the type
 * name (prep_int() and the like).
 */
public class SchemaResponse {
    private final Map<String, List<Object>> columns = new LinkedHashMap<>();

    @JsonAnySetter
    public void setColumn(String name, List<Object> type) {
        columns.put(name, type);
    }

    public Map<String, List<Object>> getColumns() {
        return columns;
    }
}
