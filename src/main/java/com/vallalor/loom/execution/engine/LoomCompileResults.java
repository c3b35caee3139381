/*
 * Bundles what compiling a flow returns into public final fields, read directly with no getters.
 * The constructor only stores its arguments.
 */
package com.vallalor.loom.execution.engine;

import com.google.common.collect.ListMultimap;
import com.vallalor.loom.common.timingStructure.FlowOperationTimings;
import com.vallalor.loom.lang.api.FlowMetadata;
import com.vallalor.loom.lang.api.NodePath;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.lang.backend.NodesToRun;

/** What compiling a flow gave: its metadata, its result's schema, the timings, and the nodes' errors. */
public class LoomCompileResults {
    public final FlowMetadata flowMetadata;
    public final LoomCompileEndpointResult loomCompileResult;
    public final FlowOperationTimings timings;
    /**
     * A ListMultimap, so one node path can map to several errors, kept in the order they were
     * added.
     */
    public final ListMultimap<NodePath, LangUserException> nodeErrors;
    /**
     * Which nodes a run would need to execute; nodesToRun is not covered by the class comment.
     */
    public final NodesToRun nodesToRun;

    public LoomCompileResults(FlowMetadata flowMetadata, LoomCompileEndpointResult loomCompileResult,
                              FlowOperationTimings timings, ListMultimap<NodePath, LangUserException> nodeErrors,
                              NodesToRun nodesToRun) {
        this.flowMetadata = flowMetadata;
        this.loomCompileResult = loomCompileResult;
        this.timings = timings;
        this.nodeErrors = nodeErrors;
        this.nodesToRun = nodesToRun;
    }
}
