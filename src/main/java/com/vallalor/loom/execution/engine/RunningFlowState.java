/*
 * Tracks a flow run that has started. It passes every Future call on to the wrapped future, and
 * cancel also stops the evaluation instance's work. The id, compiled instance and timings are
 * fixed when the state is built, and the getters expose them to code that polls or cancels the
 * run.
 */
package com.vallalor.loom.execution.engine;

import com.vallalor.loom.common.timingStructure.FlowOperationTimings;
import com.vallalor.loom.flowEvaluation.api.EndpointEvaluationResult;
import com.vallalor.loom.runtime.EvaluationInstance;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A flow run that was started: its id, its compiled instance and the future of its results. */
public class RunningFlowState implements Future<List<? extends EndpointEvaluationResult>> {
    private final UUID uuid;
    private final Future<List<? extends EndpointEvaluationResult>> future;
    private final EvaluationInstance evaluationInstance;
    /**
     * The timings object handed in at start; this class stores it and returns it unchanged.
     */
    private final FlowOperationTimings timings;

    public RunningFlowState(UUID uuid, Future<List<? extends EndpointEvaluationResult>> future,
                            EvaluationInstance evaluationInstance, FlowOperationTimings timings) {
        this.uuid = uuid;
        this.future = future;
        this.evaluationInstance = evaluationInstance;
        this.timings = timings;
    }

    public UUID getUuid() {
        return uuid;
    }

    public EvaluationInstance getEvaluationInstance() {
        return evaluationInstance;
    }

    public FlowOperationTimings getTimings() {
        return timings;
    }

    /** Cancels the run: the future, and the queries the instance has under way. */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // The instance is cancelled first and always, even when the future is already done and
        // future.cancel then returns false.
        evaluationInstance.cancel();
        // The return value is the future's alone, so false can come back even though the instance
        // was still told to cancel.
        return future.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return future.isCancelled();
    }

    @Override
    public boolean isDone() {
        return future.isDone();
    }

    @Override
    public List<? extends EndpointEvaluationResult> get() throws InterruptedException, ExecutionException {
        // Blocks until the wrapped future finishes and passes its exceptions through unchanged.
        return future.get();
    }

    @Override
    public List<? extends EndpointEvaluationResult> get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        // Waits at most the given time; a TimeoutException from the wrapped future reaches the
        // caller as is.
        return future.get(timeout, unit);
    }
}
