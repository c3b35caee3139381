/*
 * Assembles publishing operations from dependencies held once per builder: configuration
 * properties, a metric source, two annotator collections wrapped in executors, an exception
 * localizer and success and failure monitoring handlers. Each build call checks its arguments and
 * wires a new PublishingOperation with a new workflow factory, workflow executor and metric source
 * factory, all tied to the given type string. The two public entry points differ only in the
 * localization wrapper. buildWithLocalization supplies a LocalizedWorkflowFactory made from the
 * exception localizer. build supplies a wrapper that returns each workflow unchanged. The handlers
 * and annotator executors are shared by every operation this builder produces.
 */
package com.vallalor.publishing.orchestration;

import com.vallalor.publishing.metrics.contracts.IMetricSource;
import com.vallalor.publishing.orchestration.api.IAsyncJobExecutor;
import com.vallalor.publishing.orchestration.api.IMetricAnnotator;
import com.vallalor.publishing.orchestration.api.IPublishingContextFactory;
import com.vallalor.publishing.orchestration.api.IPublishingOperation;
import com.vallalor.publishing.orchestration.api.IPublishingWorkflow;
import com.vallalor.publishing.orchestration.api.IWorkflow;
import com.vallalor.publishing.orchestration.api.PublishingContext;
import com.vallalor.publishing.orchestration.api.exceptions.ClientPublishingException;
import com.vallalor.publishing.orchestration.metricsource.MetricAnnotatorCollectionExecutor;
import com.vallalor.publishing.orchestration.metricsource.PublishingLocalMetricSourceFactory;
import com.vallalor.publishing.orchestration.workflows.PublishingWorkflowExecutor;
import com.vallalor.publishing.orchestration.workflows.PublishingWorkflowFactory;
import com.vallalor.publishing.orchestration.workflows.localization.ILocalizedWorkflowFactory;
import com.vallalor.publishing.orchestration.workflows.localization.LocalizedWorkflowFactory;
import com.vallalor.publishing.orchestration.workflows.monitoring.FailureMonitoringHandler;
import com.vallalor.publishing.orchestration.workflows.monitoring.SuccessMonitoringHandler;

import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.function.BiFunction;

/**
 * Allows user to inject all required dependencies so they can manage all of their dependencies in a central place.
 */
public class PublishingOperationBuilder<TAuthenticatedUser, TLanguageCode>
{
    /**
     * The reference is stored, not copied, so later changes to this Properties object are visible
     * when workflow factories are built afterwards.
     */
    private final Properties m_properties;
    private final IMetricSource m_metricSource;
    /**
     * Shared by both monitoring handlers and by every metric source factory this builder creates.
     */
    private final MetricAnnotatorCollectionExecutor m_mainMetricAnnotatorExecutor;
    /**
     * Passed only to metric source factories, never to the monitoring handlers.
     */
    private final MetricAnnotatorCollectionExecutor m_sharedAttributeAnnotatorExecutor;
    /**
     * Read only by buildWithLocalization; operations from plain build never use it.
     */
    private final BiFunction<ClientPublishingException, TLanguageCode, RuntimeException> m_exceptionLocalizer;
    private final FailureMonitoringHandler m_failureMonitoringHandler;
    private final SuccessMonitoringHandler m_successMonitoringHandler;

    /**
     * Since this class uses an Immutable Design, its constructor should be loaded with all
     * required dependencies from all implementations
     *
     * @param metricSource The Tableau Core Metrics convention
     * @param mainMetricAnnotatorCollection Main metric annotator collection responsible for attaching domain specific
     *                                      tags to your metric.
     * @param sharedAttributesAnnotatorCollection Shared metric annotator collection responsible for attaching shared
     *                                            metrics tags such as Service Account LUID. These attributes are
     *                                            normalized and different metrics belonging to the same parent
     *                                            should share the same value (e.g. All metrics within the same
     *                                            send the same userLuid tag).
     * @param exceptionLocalizer Function to localize ClientPublishingException
     *
     */
    public PublishingOperationBuilder(Properties configProperties, IMetricSource metricSource,
            List<IMetricAnnotator> mainMetricAnnotatorCollection,
            List<IMetricAnnotator> sharedAttributesAnnotatorCollection,
            BiFunction<ClientPublishingException, TLanguageCode, RuntimeException> exceptionLocalizer) {

        // The null checks all run before any field is assigned, so a null argument aborts
        // construction; list elements are not checked here.
        Objects.requireNonNull(configProperties, "configProperties cannot be null.");
        Objects.requireNonNull(metricSource, "metricSource cannot be null.");
        Objects.requireNonNull(mainMetricAnnotatorCollection, "mainMetricAnnotatorCollection cannot be null.");
        Objects.requireNonNull(sharedAttributesAnnotatorCollection,
                "sharedAttributesAnnotatorCollection cannot be null.");
        Objects.requireNonNull(exceptionLocalizer, "exceptionLocalizer cannot be null.");

        m_properties = configProperties;
        m_metricSource = metricSource;
        m_exceptionLocalizer = exceptionLocalizer;

        m_mainMetricAnnotatorExecutor = new MetricAnnotatorCollectionExecutor(mainMetricAnnotatorCollection);
        m_sharedAttributeAnnotatorExecutor =
                new MetricAnnotatorCollectionExecutor(sharedAttributesAnnotatorCollection);

        // Both handlers are built once from the same main annotator executor, so every operation
        // from this builder shares these instances.
        m_failureMonitoringHandler =
                new FailureMonitoringHandler(m_mainMetricAnnotatorExecutor);

        m_successMonitoringHandler =
                new SuccessMonitoringHandler(m_mainMetricAnnotatorExecutor);
    }

    /**
     * Delegates with NullWorkflowFactory, so the workflow from the workflow factory reaches the
     * executor without any localization wrapper.
     */
    public <TInput, TOutput, TContext extends PublishingContext<TInput, TAuthenticatedUser, TLanguageCode>>
            IPublishingOperation<TInput, TOutput, TAuthenticatedUser, TLanguageCode> build(String type,
                    IPublishingWorkflow<TInput, TContext, TAuthenticatedUser, TLanguageCode, TOutput> workflow,
                    IPublishingContextFactory<TInput, TContext, TAuthenticatedUser, TLanguageCode> contextFactory,
                    IAsyncJobExecutor<TAuthenticatedUser, TLanguageCode, TOutput> asyncJobExecutor)
    {
        return build(type, workflow, contextFactory, asyncJobExecutor, new NullWorkflowFactory<>());
    }

    /**
     * Same as build, except that workflows pass through a LocalizedWorkflowFactory built from the
     * exception localizer given to the constructor.
     */
    public <TInput, TOutput, TContext extends PublishingContext<TInput, TAuthenticatedUser, TLanguageCode>>
    IPublishingOperation<TInput, TOutput, TAuthenticatedUser, TLanguageCode> buildWithLocalization(
            String type,
            IPublishingWorkflow<TInput, TContext, TAuthenticatedUser, TLanguageCode, TOutput> workflow,
            IPublishingContextFactory<TInput, TContext, TAuthenticatedUser, TLanguageCode> contextFactory,
            IAsyncJobExecutor<TAuthenticatedUser, TLanguageCode, TOutput> asyncJobExecutor)
    {
        return build(type, workflow, contextFactory, asyncJobExecutor,
                new LocalizedWorkflowFactory<>(m_exceptionLocalizer));
    }

    /**
     * Both public entry points funnel through here, so these null checks cover them. Every call
     * creates new factories and a new executor; the type string goes to both the workflow executor
     * and the metric source factory.
     */
    private <TInput, TOutput, TContext extends PublishingContext<TInput, TAuthenticatedUser, TLanguageCode>>
    IPublishingOperation<TInput, TOutput, TAuthenticatedUser, TLanguageCode>
    build(String type,
            IPublishingWorkflow<TInput, TContext, TAuthenticatedUser, TLanguageCode, TOutput> workflow,
            IPublishingContextFactory<TInput, TContext, TAuthenticatedUser, TLanguageCode> contextFactory,
            IAsyncJobExecutor<TAuthenticatedUser, TLanguageCode, TOutput> asyncJobExecutor,
            ILocalizedWorkflowFactory<TContext, TOutput, TLanguageCode> localizedWorkflowFactory)
    {
        Objects.requireNonNull(type, "type cannot be null.");
        Objects.requireNonNull(workflow, "workflow cannot be null.");
        Objects.requireNonNull(contextFactory, "contextFactory cannot be null.");
        Objects.requireNonNull(asyncJobExecutor, "asyncJobExecutor cannot be null.");
        Objects.requireNonNull(localizedWorkflowFactory, "localizedWorkflowFactory cannot be null.");

        // Argument order follows the PublishingOperation constructor: workflow factory, executor,
        // context factory, metric source factory.
        return new PublishingOperation<>(buildWorkflowFactory(asyncJobExecutor, localizedWorkflowFactory, workflow),
                buildWorkflowExecutor(type),
                contextFactory, buildMetricSourceFactory(type));
    }

    /**
     * Combines the shared annotator executors and metric source with the per-operation type.
     */
    private PublishingLocalMetricSourceFactory buildMetricSourceFactory(String type)
    {
        return new PublishingLocalMetricSourceFactory(m_mainMetricAnnotatorExecutor, m_sharedAttributeAnnotatorExecutor,
                m_metricSource, type);
    }

    /**
     * The executor receives only the failure handler; the success handler goes to the workflow
     * factory instead.
     */
    private PublishingWorkflowExecutor buildWorkflowExecutor(String type)
    {
        return new PublishingWorkflowExecutor(type, m_failureMonitoringHandler);
    }

    /**
     * Properties, both monitoring handlers, the async job executor, the localization wrapper and
     * the caller's workflow all meet here.
     */
    private <TInput, TOutput, TContext extends PublishingContext<TInput, TAuthenticatedUser, TLanguageCode>>
            PublishingWorkflowFactory<TInput, TOutput, TContext, TAuthenticatedUser, TLanguageCode>
    buildWorkflowFactory(IAsyncJobExecutor<TAuthenticatedUser, TLanguageCode, TOutput> asyncJobExecutor,
            ILocalizedWorkflowFactory<TContext, TOutput, TLanguageCode> localizedWorkflowFactory,
            IPublishingWorkflow<TInput, TContext, TAuthenticatedUser, TLanguageCode, TOutput> workflow)
    {
        return new PublishingWorkflowFactory<>(
                m_properties,
                m_failureMonitoringHandler,
                m_successMonitoringHandler, asyncJobExecutor,
                localizedWorkflowFactory, workflow);
    }

    /**
     * An inner, non-static class so it can reuse the builder's TLanguageCode type parameter.
     */
    private class NullWorkflowFactory<TInput, TOutput>
            implements ILocalizedWorkflowFactory<TInput, TOutput, TLanguageCode>
    {
        @Override
        public IWorkflow<TInput, TOutput> create(IWorkflow<TInput, TOutput> workflow, TLanguageCode languageCode)
        {
            // Returns the same instance and ignores languageCode, so no wrapping takes place.
            return workflow;
        }
    }
}
