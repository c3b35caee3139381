package com.vallalor.loom.lang.backend;

import com.vallalor.loom.flowEvaluation.api.ExecutionPlan;

/**
 * The plans the backend compile makes: the plan to execute, and the plan as it was before
 * optimizing.
 */
public class BackendCompilationResults {
    private final ExecutionPlan executionPlan;
    private final ExecutionPlan unoptimizedExecutionPlan;

    public BackendCompilationResults(ExecutionPlan executionPlan, ExecutionPlan unoptimizedExecutionPlan) {
        this.executionPlan = executionPlan;
        this.unoptimizedExecutionPlan = unoptimizedExecutionPlan;
    }

    public ExecutionPlan getExecutionPlan() {
        return executionPlan;
    }

    public ExecutionPlan getUnoptimizedExecutionPlan() {
        return unoptimizedExecutionPlan;
    }
}
