package com.vallalor.loom.execution.engine;

import com.vallalor.loom.common.fileformat.Endpoint;
import com.vallalor.loom.common.timingStructure.FlowOperationTimings;

import java.util.Map;

/** The results of a whole flow run, per endpoint, with its timings (null until the flow finished). */
public class LoomRunResults {
    public final Map<Endpoint, LoomRunEndpointResult> results;
    public final FlowOperationTimings timings;

    public LoomRunResults(Map<Endpoint, LoomRunEndpointResult> results, FlowOperationTimings timings) {
        this.results = results;
        this.timings = timings;
    }
}
