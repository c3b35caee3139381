/*
 * Serves one publish request, synchronous or asynchronous, by building a metric source from the
 * input, user and language code, then handing the workflow executor three suppliers: one for the
 * main metric, one for the context and one for the workflow. The metric source is built right
 * away. The context and workflow are built only when the executor calls their suppliers. The
 * workflow factory receives the same metric source instance that creates the main metric, so both
 * draw on one per-request source.
 */
package com.vallalor.publishing.orchestration;

import com.vallalor.publishing.orchestration.api.IPublishingContextFactory;
import com.vallalor.publishing.orchestration.api.IPublishingOperation;
import com.vallalor.publishing.orchestration.api.IWorkflow;
import com.vallalor.publishing.orchestration.api.PublishingContext;
import com.vallalor.publishing.orchestration.api.PublishingJobModel;
import com.vallalor.publishing.orchestration.metricsource.PublishingLocalMetricSource;
import com.vallalor.publishing.orchestration.metricsource.PublishingLocalMetricSourceFactory;
import com.vallalor.publishing.orchestration.workflows.PublishingWorkflowExecutor;
import com.vallalor.publishing.orchestration.workflows.PublishingWorkflowFactory;

import java.util.Objects;
import java.util.function.Supplier;

/**
 * A publishing operation builds a metric source, a context and a workflow for each request and hands them to the
 * workflow executor.
 */
class PublishingOperation<TInput, TOutput, TContext extends PublishingContext<TInput, TAuthenticatedUser, TLanguageCode>
        , TAuthenticatedUser, TLanguageCode>
        implements IPublishingOperation<TInput, TOutput, TAuthenticatedUser, TLanguageCode>
{
    /**
     * Holds the operation type and annotator executors given by the builder, and turns each
     * request's input, user and language into a fresh metric source.
     */
    private final PublishingLocalMetricSourceFactory m_publishingMetricSourceFactory;

    private final IPublishingContextFactory<TInput, TContext, TAuthenticatedUser, TLanguageCode> m_contextFactory;
    private final PublishingWorkflowExecutor m_workflowExecutor;
    private final PublishingWorkflowFactory<TInput, TOutput, TContext, TAuthenticatedUser, TLanguageCode>
            m_workflowFactory;

    PublishingOperation(
            PublishingWorkflowFactory<TInput, TOutput, TContext, TAuthenticatedUser, TLanguageCode> workflowFactory,
            PublishingWorkflowExecutor publishingWorkflowExecutor,
            IPublishingContextFactory<TInput, TContext, TAuthenticatedUser, TLanguageCode> contextFactory,
            PublishingLocalMetricSourceFactory publishingMetricSourceFactory)
    {
        // Unlike the other checks, this one has no message, so a null workflow factory throws a
        // NullPointerException without text.
        m_workflowFactory = Objects.requireNonNull(workflowFactory);
        m_workflowExecutor = Objects.requireNonNull(publishingWorkflowExecutor,
                "publishingWorkflowExecutor cannot be null.");
        m_contextFactory = Objects.requireNonNull(contextFactory, "contextFactory cannot be null");
        m_publishingMetricSourceFactory =
                Objects.requireNonNull(publishingMetricSourceFactory, "publishingMetricSourceFactory cannot be null");
    }

    @Override
    public TOutput publish(TAuthenticatedUser user, TInput params, TLanguageCode languageCode) throws Exception
    {
        // A metric source is created per call, before the executor runs, so an exception here
        // propagates and no context or workflow is ever built.
        PublishingLocalMetricSource metricSource =
                m_publishingMetricSourceFactory.create(params, user, languageCode);

        // The lambda captures the request arguments; the context factory is not invoked until the
        // executor calls get.
        Supplier<TContext> contextBuilder = () -> m_contextFactory.create(user, params, languageCode);

        // The synchronous path uses create, which takes only the language code and metric source,
        // so the workflow's output type is the caller's TOutput.
        Supplier<IWorkflow<TContext, TOutput>> workflowBuilder = () -> m_workflowFactory.create(languageCode,
                metricSource);

        // createMainMetric is passed as a method reference, so the main metric is created when the
        // executor asks for it rather than here.
        return m_workflowExecutor.executeWorkflow(metricSource::createMainMetric, contextBuilder,
                workflowBuilder);
    }

    @Override
    public PublishingJobModel publishAsync(TAuthenticatedUser user, TInput params, TLanguageCode languageCode)
            throws Exception
    {
        PublishingLocalMetricSource metricSource =
                m_publishingMetricSourceFactory.create(params, user, languageCode);

        Supplier<TContext> contextBuilder = () -> m_contextFactory.create(user, params, languageCode);

        // createAsync also receives the user and yields a workflow whose output is a
        // PublishingJobModel, so this path returns a job handle instead of the publish result.
        Supplier<IWorkflow<TContext, PublishingJobModel>> workflowBuilder = () -> m_workflowFactory.createAsync(user,
                languageCode, metricSource);

        // Runs through the same executor and main-metric supplier as publish; only the workflow
        // supplier differs.
        return m_workflowExecutor.executeWorkflow(metricSource::createMainMetric, contextBuilder,
                workflowBuilder);
    }
}
