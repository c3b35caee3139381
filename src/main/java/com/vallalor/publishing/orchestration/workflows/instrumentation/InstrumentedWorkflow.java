/*
 * Wraps a workflow so that each validate or execute call runs inside a thread instrumentation
 * context and is measured on its own phase metric. For each call a new metric is taken from the
 * metric source and wrapped with the caller's metric in a facade. The facade feeds the context,
 * while the delegate still receives the caller's original metric.
 */
package com.vallalor.publishing.orchestration.workflows.instrumentation;

import com.vallalor.publishing.metrics.contracts.IMetric;
import com.vallalor.publishing.metrics.contracts.IMetricSource;
import com.vallalor.publishing.orchestration.api.IWorkflow;

import static java.util.Objects.requireNonNull;

public class InstrumentedWorkflow<TInput, TOutput> implements IWorkflow<TInput, TOutput> {

    private final IMetricSource metricSource;
    private final IWorkflow<TInput, TOutput> delegateWorkflow;
    private final InstrumentationContextFactory instrumentationContextFactory;

    InstrumentedWorkflow(
            IMetricSource metricSource,
            IWorkflow<TInput, TOutput> delegateWorkflow,
            InstrumentationContextFactory instrumentationContextFactory) {
        this.metricSource = requireNonNull(metricSource);
        this.delegateWorkflow = requireNonNull(delegateWorkflow);
        // This argument is not null-checked, unlike the other two, so a null factory fails only at
        // the first validate or execute.
        this.instrumentationContextFactory = instrumentationContextFactory;
    }

    @Override
    public void validate(IMetric metric, TInput input) throws Exception {
        IMetric metricFacade = createInstrumentationMetric(metric, "VALIDATE");
        // try-with-resources closes the context, which ends instrumentation, before the finally
        // block reports the facade. This happens whether the delegate returns or throws.
        try (AutoCloseable ignored = instrumentationContextFactory.create(metricFacade)) {
            delegateWorkflow.validate(metric, input);
        } finally {
            metricFacade.report();
        }
    }

    @Override
    public TOutput execute(IMetric metric, TInput input) throws Exception {
        IMetric metricFacade = createInstrumentationMetric(metric, "EXECUTE");
        try (AutoCloseable ignored = instrumentationContextFactory.create(metricFacade)) {
            return delegateWorkflow.execute(metric, input);
        } finally {
            metricFacade.report();
        }
    }

    private IMetric createInstrumentationMetric(IMetric metric, String instrumentedPhase) {
        // For example, the phase "EXECUTE" gives a metric named "EXECUTE_LATENCY".
        IMetric instrumentationMetric = metricSource.create(instrumentedPhase + "_LATENCY");
        return new InstrumentationMetricFacade(instrumentationMetric, metric);
    }
}
