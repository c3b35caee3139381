package com.vallalor.publishing.orchestration.workflows.instrumentation;

import com.vallalor.publishing.metrics.contracts.IMetric;
import com.vallalor.publishing.monitoring.api.IMonitoringConsumer;
import com.vallalor.publishing.monitoring.api.IMonitoringFilter;
import com.vallalor.publishing.monitoring.api.PublishingInstrumentedManager;
import com.vallalor.publishing.monitoring.api.consumers.AggregatedMethodMetricsConsumer;
import com.vallalor.publishing.monitoring.api.consumers.ConsumerChain;
import com.vallalor.publishing.monitoring.api.consumers.MethodExitLoggingConsumer;
import com.vallalor.publishing.monitoring.api.filters.MinDurationFilter;

import java.util.Arrays;
import java.util.List;

/**
 * The logging consumer and the duration filter are shared by every context this instance creates.
 * The metrics consumer is new for each call.
 */
public class InstrumentationContextFactory {

    private final MethodExitLoggingConsumer loggingConsumer = new MethodExitLoggingConsumer();
    private final IMonitoringFilter filter;

    /**
     * Create an instance of this class.
     * @param minDurationThresholdInMs minimum duration threshold, in milliseconds, for the monitoring filter
     */
    public InstrumentationContextFactory(long minDurationThresholdInMs) {
        filter = new MinDurationFilter(minDurationThresholdInMs);
    }

    /**
     * Instrument the current thread for the duration of the context.
     *
     * This method creates monitoring consumers and uses them, together with the filter, to instantiate an
     * {@link AutoCloseable} object. The method {@link AutoCloseable#close()} can be called
     * to stop instrumentation.
     *
     * @return object that will be used to stop the instrumentation
     */
    public AutoCloseable create(IMetric metric) {
        // A fresh chain per call binds the aggregated method metrics to this call's metric only,
        // so concurrent calls do not mix their numbers.
        IMonitoringConsumer consumer = createConsumer(metric);
        return PublishingInstrumentedManager.instrumentThread(filter, consumer);
    }

    private IMonitoringConsumer createConsumer(IMetric metric) {
        // Arrays.asList returns a fixed-size list, so consumers cannot be added to this chain
        // afterwards.
        List<IMonitoringConsumer> consumers = Arrays.asList(
                loggingConsumer,
                new AggregatedMethodMetricsConsumer(metric));
        return new ConsumerChain(consumers);
    }
}
