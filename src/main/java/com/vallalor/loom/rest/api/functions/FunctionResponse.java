package com.vallalor.loom.rest.api.functions;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ListMultimap;
import com.vallalor.loom.lang.api.types.ExpressionFunction;

import java.util.Collection;
import java.util.Map;

/** The calculation functions the engine offers, by name (a name may have several signatures). */
public class FunctionResponse {
    @JsonProperty("results")
    private Map<String, Collection<ExpressionFunction>> results;

    public Map<String, Collection<ExpressionFunction>> getResults() {
        return results;
    }

    public FunctionResponse setResults(ListMultimap<String, ExpressionFunction> functions) {
        this.results = functions.asMap();
        return this;
    }
}
