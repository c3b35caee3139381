package com.vallalor.loom.execution.engine;

import com.vallalor.loom.flowEvaluation.api.EndpointEvaluationResult;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * The future of a flow that failed when it was started; the listener was told why. get gives the
 * results there are, or throws InterruptedException when the run was interrupted.
 */
public class FailedFlowFuture implements Future<List<? extends EndpointEvaluationResult>> {
    private final List<? extends EndpointEvaluationResult> results;
    private final boolean interrupted;

    public FailedFlowFuture(List<? extends EndpointEvaluationResult> results, boolean interrupted) {
        this.results = results;
        this.interrupted = interrupted;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return interrupted;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public List<? extends EndpointEvaluationResult> get() throws InterruptedException, ExecutionException {
        if (interrupted) {
            throw new InterruptedException("The flow run was interrupted.");
        }
        return results;
    }

    @Override
    public List<? extends EndpointEvaluationResult> get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException {
        return get();
    }
}
