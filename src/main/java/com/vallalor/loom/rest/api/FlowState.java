/*
 * Adds a flow's schema and operation timings to the cache request state, so one object carries
 * both the outcome of the request and what the flow produced.
 */
package com.vallalor.loom.rest.api;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.analyzers.api.AnalysisResult;
import com.vallalor.loom.common.timingStructure.FlowOperationTimings;
import com.vallalor.loom.lang.api.Schema;

import java.util.Map;
import java.util.UUID;

/** The state of a flow request: the cache request state with the flow's schema and timings. */
public class FlowState extends CacheRequestState {
    @JsonProperty("schema")
    public final Schema schema;
    @JsonProperty("timings")
    public final FlowOperationTimings timings;

    public FlowState(UUID uuid, Status status, ErrorInfo errorInfo, Domain domain,
                     Map<String, AnalysisResult> analyzerResult, Schema schema, FlowOperationTimings timings) {
        // The first five arguments go unchanged to CacheRequestState; only schema and timings are
        // kept here, unchecked, so either may be null as passed.
        super(uuid, status, errorInfo, domain, analyzerResult);
        this.schema = schema;
        this.timings = timings;
    }
}
