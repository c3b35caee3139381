/*
 * Extends the compilation results with the frontend context the compile used, so code in this
 * package can still reach the compiled nodes and their results. The node errors handed to the
 * parent are always read from that same context, so the two cannot disagree.
 */
package com.vallalor.loom.lang;

import com.vallalor.loom.flowEvaluation.api.ExecutionPlan;
import com.vallalor.loom.lang.backend.NodesToRun;
import com.vallalor.loom.lang.frontend.FrontendContext;

import java.util.Map;
import java.util.Set;

/**
 * Compilation results that keep the frontend context they were compiled from.
 */
class InternalCompilationResults extends CompilationResults {
    /**
     * Package-visible so code in this package can read it directly; it is the context whose node
     * errors the parent holds.
     */
    final FrontendContext frontendContext;

    InternalCompilationResults(FrontendContext frontendContext,
                               ExecutionPlan executionPlan,
                               ExecutionPlan unoptimizedExecutionPlan,
                               NodesToRun nodesToRun,
                               Map<String, Set<String>> unchangedColumns) {
        // The frontend context must not be null: its node errors are read here, before the field
        // is set.
        super(executionPlan, unoptimizedExecutionPlan, nodesToRun, frontendContext.getAllNodeErrors(), unchangedColumns);
        this.frontendContext = frontendContext;
    }

    /**
     * Results of a compile that failed before a plan was made.
     */
    InternalCompilationResults(FrontendContext frontendContext,
                               NodesToRun nodesToRun,
                               Map<String, Set<String>> unchangedColumns) {
        // Both the optimized and the unoptimized plan are null, so any caller must check for null
        // before using either plan.
        this(frontendContext, null, null, nodesToRun, unchangedColumns);
    }
}
