package com.vallalor.publishing.orchestration.workflows.async;

import com.vallalor.publishing.metrics.contracts.IMetric;
import com.vallalor.publishing.orchestration.api.IAsyncJobExecutor.IAsyncPublishingJob;
import com.vallalor.publishing.orchestration.api.IWorkflow;
import com.vallalor.publishing.orchestration.api.PublishingJobModel;
import com.vallalor.publishing.orchestration.api.exceptions.InternalPublishingException;
import com.vallalor.publishing.orchestration.workflows.monitoring.FailureMonitoringHandler;

import static java.util.Objects.requireNonNull;
import java.util.function.Function;

/**
 * Returns the model of the created job instead of the wrapped workflow's output. Only execute is
 * made asynchronous.
 */
public class AsyncWorkflow<TInput, TOutput> implements IWorkflow<TInput, PublishingJobModel> {

    private final IWorkflow<TInput, TOutput> workflow;
    private final Function<IAsyncPublishingJob<TOutput>, PublishingJobModel> asyncExecutor;
    private final FailureMonitoringHandler failureMonitoringHandler;

    /**
     * Executes the given workflow as an asynchronous job created by the given executor.
     * The caller receives the {@link PublishingJobModel} of the created job.
     *
     * @param workflow workflow to execute
     * @param asyncExecutor strategy to create new asynchronous job
     * @param failureMonitoringHandler ensures any failures are monitored appropriately
     *                                 prior to the failure exception bubbling up.
     */
    public AsyncWorkflow(
            IWorkflow<TInput, TOutput> workflow,
            Function<IAsyncPublishingJob<TOutput>, PublishingJobModel> asyncExecutor,
            FailureMonitoringHandler failureMonitoringHandler) {
        this.workflow = requireNonNull(workflow);
        this.asyncExecutor = requireNonNull(asyncExecutor);
        this.failureMonitoringHandler = requireNonNull(failureMonitoringHandler);
    }

    @Override
    public void validate(IMetric metric, TInput input) throws Exception {
        // Validation runs on the caller's thread and is not wrapped, so its exceptions reach the
        // caller unchanged and skip the failure handler.
        workflow.validate(metric, input);
    }

    @Override
    public PublishingJobModel execute(IMetric metric, TInput input) {
        try {
            // The lambda only defers workflow.execute to the job. The catch below sees whatever
            // apply throws on this thread, including failures of the lambda if the executor runs
            // it inline.
            return asyncExecutor.apply(() -> workflow.execute(metric, input));
        } catch (Exception e) {
            // Reported before wrapping, so monitoring sees the original exception together with
            // the input.
            failureMonitoringHandler.reportError(metric, e, input);
            throw new AsyncWorkflow.FailedToCreateAsyncJobException(e);
        }
    }

    static final class FailedToCreateAsyncJobException extends InternalPublishingException {
        FailedToCreateAsyncJobException(Exception e) {
            super("Failed to create asynchronous job", e);
        }
    }
}
