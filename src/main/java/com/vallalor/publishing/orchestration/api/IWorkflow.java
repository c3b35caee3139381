package com.vallalor.publishing.orchestration.api;

import com.vallalor.publishing.metrics.contracts.IMetric;

/**
 * Represents a Workflow to interact with the library's Publishing Operation
 *
 * TOutput is the only type that is outside of the purview of this library. It's whatever the IWorkflow wants.
 */
public interface IWorkflow<TInput, TOutput> {

    /**
     * validate returns nothing, so it can signal a failure only by throwing.
     */
    void validate(IMetric metric, TInput workflowContext) throws Exception;

    TOutput execute(IMetric metric, TInput workflowContext) throws Exception;
}
