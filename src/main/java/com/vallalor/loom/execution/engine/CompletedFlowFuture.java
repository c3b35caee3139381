package com.vallalor.loom.execution.engine;

import com.vallalor.loom.flowEvaluation.api.EndpointEvaluationResult;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/** The future of a flow that was finished when it was started (its result was ready in the cache). */
public class CompletedFlowFuture extends CompletableFuture<List<? extends EndpointEvaluationResult>> {
    public CompletedFlowFuture(List<? extends EndpointEvaluationResult> results) {
        complete(results);
    }
}
