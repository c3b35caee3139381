/*
 * Fans each monitored method out to a list of consumers in list order, and closes them in the same
 * order.
 */
package com.vallalor.publishing.monitoring.api.consumers;

import com.vallalor.publishing.monitoring.api.IMonitoredMethod;
import com.vallalor.publishing.monitoring.api.IMonitoringConsumer;

import java.util.List;
import java.util.Objects;

/**
 * Chains multiple consumers into one
 */
public class ConsumerChain implements IMonitoringConsumer {
    private final List<IMonitoringConsumer> m_linkedConsumers;

    public ConsumerChain(List<IMonitoringConsumer> linkedConsumers) {
        m_linkedConsumers = Objects.requireNonNull(linkedConsumers);
    }

    @Override
    public void accept(IMonitoredMethod method) {
        // An exception from one consumer propagates and skips the rest of the list for this
        // method.
        for (IMonitoringConsumer consumer : m_linkedConsumers) {
            consumer.accept(method);
        }
    }

    @Override
    public void close() throws Exception {
        // A failing close stops the loop, leaving later consumers unclosed.
        for (IMonitoringConsumer consumer : m_linkedConsumers) {
            consumer.close();
        }
    }
}
