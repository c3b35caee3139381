package com.vallalor.publishing.orchestration.workflows.instrumentation;

import com.vallalor.publishing.metrics.contracts.IMetricSource;
import com.vallalor.publishing.orchestration.api.IWorkflow;
import com.vallalor.publishing.orchestration.properties.PropertiesReader;

import java.util.Properties;

public class InstrumentedWorkflowFactory {

    private final long minDurationThresholdInMs;

    /**
     * Create an instance of this class.
     * @param configProperties Properties object containing the value of config properties used
     *                          by the constructed instrumented instances
     */
    public InstrumentedWorkflowFactory(Properties configProperties) {
        PropertiesReader reader = new PropertiesReader(configProperties);
        // Required and read once at construction, so a missing property fails here instead of on
        // first use. The value is a whole number of milliseconds parsed as a long.
        minDurationThresholdInMs = reader.getMandatoryParameter(
                "publish.monitoring.instrumentation.minThresholdInMillis",
                Long::valueOf);
    }

    /**
     * Create an instrumented workflow.
     *
     * @param metricSource MetricSource to be used to create metrics defined in the
     *                     creation of the instrumented parts.
     * @param delegateWorkflow workflow to call to do the work
     * @param <TInput> input type of the delegateWorkflow
     * @param <TOutput> output type of the delegateWorkflow
     * @return An instrumented version of the given Workflow
     * @throws NullPointerException if either arguments is <code>null</code>
     */
    public <TInput, TOutput> InstrumentedWorkflow<TInput, TOutput>  create(
            IMetricSource metricSource,
            IWorkflow<TInput, TOutput> delegateWorkflow) {
        // Each created workflow gets its own context factory, and with it its own logging
        // consumer. All of them share the same threshold.
        InstrumentationContextFactory contextFactory = new InstrumentationContextFactory(minDurationThresholdInMs);
        return new InstrumentedWorkflow<>(
                metricSource,
                delegateWorkflow,
                contextFactory);
    }
}
