package com.vallalor.publishing.orchestration.workflows;

import com.vallalor.publishing.metrics.contracts.IMetricSource;
import com.vallalor.publishing.orchestration.api.IAsyncJobExecutor;
import com.vallalor.publishing.orchestration.api.IPublishingWorkflow;
import com.vallalor.publishing.orchestration.api.IWorkflow;
import com.vallalor.publishing.orchestration.api.PublishingContext;
import com.vallalor.publishing.orchestration.api.PublishingJobModel;
import com.vallalor.publishing.orchestration.workflows.async.AsyncJobExecutorFacade;
import com.vallalor.publishing.orchestration.workflows.async.AsyncWorkflow;
import com.vallalor.publishing.orchestration.workflows.instrumentation.InstrumentedWorkflowFactory;
import com.vallalor.publishing.orchestration.workflows.localization.ILocalizedWorkflowFactory;
import com.vallalor.publishing.orchestration.workflows.monitoring.FailureMonitoringHandler;
import com.vallalor.publishing.orchestration.workflows.monitoring.MonitoredWorkflow;
import com.vallalor.publishing.orchestration.workflows.monitoring.SuccessMonitoringHandler;

import java.util.Objects;
import java.util.Properties;

/**
 * Factory that builds workflows with composed features.
 *
 * @param <TInput> The publish input type.
 * @param <TOutput> The publish output type.
 * @param <TContext> The publish context type.
 * @param <TAuthenticatedUser> The authenticated user type.
 * @param <TLanguageCode> The language code type
 */
public class PublishingWorkflowFactory<TInput, TOutput, TContext extends PublishingContext<TInput, TAuthenticatedUser, TLanguageCode>, TAuthenticatedUser, TLanguageCode> {

    /**
     * These collaborators are shared by every workflow this factory creates; only the language
     * code, metric source and user vary per call.
     */
    private final InstrumentedWorkflowFactory m_instrumentedWorkflowFactory;
    private final FailureMonitoringHandler m_failureMonitoringHandler;
    private final SuccessMonitoringHandler m_successMonitoringHandler;
    private final IAsyncJobExecutor<TAuthenticatedUser, TLanguageCode, TOutput> m_asyncJobExecutor;
    private final ILocalizedWorkflowFactory<TContext, TOutput, TLanguageCode> m_localizedWorkflowFactory;
    private final IPublishingWorkflow<TInput, TContext, TAuthenticatedUser, TLanguageCode, TOutput> m_workflow;

    /**
     * Creates a new instance of the PublishingWorkflowFactory class.
     *
     * @param configProperties Configuration properties.
     * @param failureMonitoringHandler The failure monitoring hadler.
     * @param successMonitoringHandler The success monitoring handler.
     * @param asyncJobExecutor The asynchronous job executor.
     * @param localizedWorkflowFactory The localized workflow factory.
     * @param workflow The underlying workflow.
     */
    public PublishingWorkflowFactory(
            Properties configProperties,
            FailureMonitoringHandler failureMonitoringHandler,
            SuccessMonitoringHandler successMonitoringHandler,
            IAsyncJobExecutor<TAuthenticatedUser, TLanguageCode, TOutput> asyncJobExecutor,
            ILocalizedWorkflowFactory<TContext, TOutput, TLanguageCode> localizedWorkflowFactory,
            IPublishingWorkflow<TInput, TContext, TAuthenticatedUser, TLanguageCode, TOutput> workflow
            ) {
        // configProperties is not null-checked here; it goes straight to
        // InstrumentedWorkflowFactory.
        m_instrumentedWorkflowFactory = new InstrumentedWorkflowFactory(configProperties);
        m_failureMonitoringHandler = Objects.requireNonNull(failureMonitoringHandler);
        m_successMonitoringHandler = Objects.requireNonNull(successMonitoringHandler);
        m_asyncJobExecutor = Objects.requireNonNull(asyncJobExecutor);
        m_localizedWorkflowFactory = Objects.requireNonNull(localizedWorkflowFactory);
        m_workflow = Objects.requireNonNull(workflow);
    }

    /**
     * Creates an instance of IWorkflow interface with publishing features composed on top of the workflow function.
     *
     * @param languageCode The language code for localization.
     * @param metricSource The metric source
     * @return Composite publishing features (localization, instrumentation, monitoring) implementing IWorkflow.
     */
    public IWorkflow<TContext, TOutput> create(TLanguageCode languageCode, IMetricSource metricSource){

        // Layers wrap from the inside out: localization innermost, then instrumentation, then
        // monitoring outermost. Changing this order changes which layers the metric source and the
        // monitoring handlers wrap around.
        IWorkflow<TContext, TOutput> localizedWorkflow = m_localizedWorkflowFactory.create(m_workflow, languageCode);
        IWorkflow<TContext, TOutput> instrumentedWorkflow = m_instrumentedWorkflowFactory.create(metricSource, localizedWorkflow);
        // Each call gives a new MonitoredWorkflow, while the two handlers are the same instances
        // for every workflow.
        return new MonitoredWorkflow<>(
                instrumentedWorkflow,
                m_failureMonitoringHandler,
                m_successMonitoringHandler);
    }

    /**
     * Creates an instance of IWorkflow interface with publishing features composed on top of the workflow function
     * and an asynchronous execution of the publishing job.
     *
     * @param user The authenticated user.
     * @param languageCode The language code for localization.
     * @param metricSource The metric source
     * @return Composite publishing features (instrumentation, monitoring, asynchronous execution) implementing IWorkflow.
     */
    public IWorkflow<TContext, PublishingJobModel> createAsync(TAuthenticatedUser user, TLanguageCode languageCode, IMetricSource metricSource) {

        // The full synchronous chain is built first and then wrapped, so the async job runs the
        // localized, instrumented and monitored workflow. The caller receives a PublishingJobModel
        // instead of TOutput.
        IWorkflow<TContext, TOutput> synchronousWorkflow = create(languageCode, metricSource);
        // A new facade per call binds this user and language code to the shared async executor.
        AsyncJobExecutorFacade<TAuthenticatedUser, TLanguageCode, TOutput> internalExecutor = new AsyncJobExecutorFacade<>(
                m_asyncJobExecutor, user, languageCode);
        // The async wrapper gets the same failure handler as the monitored layer inside it.
        return new AsyncWorkflow<>(synchronousWorkflow, internalExecutor, m_failureMonitoringHandler);
    }
}
