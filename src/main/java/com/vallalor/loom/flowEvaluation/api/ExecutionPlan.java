package com.vallalor.loom.flowEvaluation.api;

import java.util.Set;

/**
 * The units a flow run executes: a graph starting at the execution root, and the units whose
 * results the run was asked for.
 */
public interface ExecutionPlan {
    /**
     * @return the unit the run starts from
     */
    ExecutionUnit getExecutionRoot();

    /**
     * @return the units whose results the run was asked for
     */
    Set<ExecutionUnit> getResultUnits();
}
