package com.vallalor.loom.lang;

import com.google.common.collect.ListMultimap;
import com.vallalor.loom.flowEvaluation.api.ExecutionPlan;
import com.vallalor.loom.lang.api.NodePath;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.lang.backend.NodesToRun;

import java.util.Map;
import java.util.Set;

/**
 * What compiling a document to a set of nodes gives: the execution plans (null when the compile
 * failed), the nodes that run, the errors of the nodes, and per output namespace the columns
 * unchanged since the previous run (null when not known).
 */
public class CompilationResults {
    public final ExecutionPlan executionPlan;
    public final ExecutionPlan unoptimizedExecutionPlan;
    public final NodesToRun nodesToRun;
    public final ListMultimap<NodePath, LangUserException> nodeErrors;
    public final Map<String, Set<String>> unchangedColumns;

    public CompilationResults(ExecutionPlan executionPlan,
                              ExecutionPlan unoptimizedExecutionPlan,
                              NodesToRun nodesToRun,
                              ListMultimap<NodePath, LangUserException> nodeErrors,
                              Map<String, Set<String>> unchangedColumns) {
        this.executionPlan = executionPlan;
        this.unoptimizedExecutionPlan = unoptimizedExecutionPlan;
        this.nodesToRun = nodesToRun;
        this.nodeErrors = nodeErrors;
        this.unchangedColumns = unchangedColumns;
    }
}
