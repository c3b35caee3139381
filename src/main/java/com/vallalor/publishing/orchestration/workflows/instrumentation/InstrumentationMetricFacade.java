/*
 * Sends every metric call to an instrumentation metric and also records runtime exceptions on a
 * second, official metric. A run call that throws a RuntimeException marks it on the official
 * metric and then rethrows it, while markException writes to both metrics. report flushes only the
 * instrumentation metric, and only after some other method has set the shared flag, so an unused
 * facade reports nothing.
 */
package com.vallalor.publishing.orchestration.workflows.instrumentation;

import com.vallalor.publishing.metrics.contracts.CheckableRunnable;
import com.vallalor.publishing.metrics.contracts.CheckableSupplier;
import com.vallalor.publishing.metrics.contracts.IMetric;
import com.vallalor.publishing.metrics.contracts.IStoppable;

import static java.util.Objects.requireNonNull;

/**
 * Wraps around a metric meant for non-instrumentation purposes, to provide some exceptions annotations.
 */
public class InstrumentationMetricFacade implements IMetric {

    private final IMetric instrumentationMetric;
    private final IMetric officialMetric;
    /**
     * Every method except report sets this flag, and nothing resets it, so after the first call
     * each later report goes through.
     */
    private boolean metricsWasCalled = false;

    public InstrumentationMetricFacade(IMetric instrumentationMetric, IMetric officialMetric) {
        this.instrumentationMetric = requireNonNull(instrumentationMetric);
        this.officialMetric = requireNonNull(officialMetric);
    }

    @Override
    public IMetric annotate(String property, Object value) {
        metricsWasCalled = true;
        return instrumentationMetric.annotate(property, value);
    }

    @Override
    public IStoppable start(String name) {
        metricsWasCalled = true;
        return instrumentationMetric.start(name);
    }

    @Override
    public <Ex extends Throwable> void run(String name, CheckableRunnable<Ex> function) throws Ex {
        metricsWasCalled = true;
        try {
            instrumentationMetric.run(name, function);
        } catch (RuntimeException e) {
            officialMetric.markException(e, name);
            throw e;
        }
    }

    @Override
    public <Ex extends Throwable, Value> Value run(String name, CheckableSupplier<Ex, Value> function) throws Ex {
        metricsWasCalled = true;
        try {
            return instrumentationMetric.run(name, function);
        } catch (RuntimeException e) {
            officialMetric.markException(e, name);
            throw e;
        }
    }

    @Override
    public void markException(Throwable exception, String locationName) {
        metricsWasCalled = true;
        instrumentationMetric.markException(exception, locationName);
        officialMetric.markException(exception, locationName);
    }

    @Override
    public void report() {
        // The official metric is never reported by this facade, whatever the flag says.
        if (metricsWasCalled) {
            instrumentationMetric.report();
        }
    }
}
