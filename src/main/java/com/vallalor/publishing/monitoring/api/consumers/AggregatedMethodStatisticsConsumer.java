/*
 * Groups monitored method calls by name and hands them to subclasses in two hooks. accept first
 * folds each call into a per-name total and then passes the call itself to the exit hook. close
 * replays every collected total through the aggregate hook, so aggregated figures only appear once
 * the consumer is closed.
 */
package com.vallalor.publishing.monitoring.api.consumers;

import com.vallalor.publishing.monitoring.api.IMonitoredMethod;
import com.vallalor.publishing.monitoring.api.IMonitoringConsumer;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public abstract class AggregatedMethodStatisticsConsumer implements IMonitoringConsumer {
    /**
     * Keyed by getName() alone, so overloads sharing a name merge into one entry; entries are only
     * ever added, so close reports every name seen.
     */
    private final Map<String, AggregatedMethodStats> m_aggregateStats = new HashMap<>();

    @Override
    public void accept(IMonitoredMethod monitoredMethod) {
        updateAggregateStats(monitoredMethod);
        monitorMethodStatisticsAtMethodExit(monitoredMethod);
    }

    @Override
    public void close() {
        // Iterates in HashMap order, so names are not reported in call order.
        for (Map.Entry<String, AggregatedMethodStats> entry : m_aggregateStats.entrySet()) {
            monitorAggregatedMethodStatistics(entry.getKey(), entry.getValue());
        }
    }

    abstract protected void monitorMethodStatisticsAtMethodExit(IMonitoredMethod monitoredMethod);

    abstract protected void monitorAggregatedMethodStatistics(String name, AggregatedMethodStats method);

    private void updateAggregateStats(IMonitoredMethod monitoredMethod) {
        // For example, a first call of 30 ms creates an entry of 1 call and 30 ms; a later 20 ms
        // call to the same name makes it 2 calls and 50 ms.
        if (m_aggregateStats.containsKey(monitoredMethod.getName())) {
            AggregatedMethodStats aggregatedMethodStats = m_aggregateStats.get(monitoredMethod.getName());
            aggregatedMethodStats.updateWithSubsequentCall(monitoredMethod);
        }
        else {
            AggregatedMethodStats aggregatedMethodStats = new AggregatedMethodStats(monitoredMethod);
            m_aggregateStats.put(monitoredMethod.getName(), aggregatedMethodStats);
        }
    }

    protected static class AggregatedMethodStats {
        private int m_numberOfCalls;
        /**
         * Sum of all calls' durations, not an average.
         */
        private long m_durationInMs;
        private Optional<Exception> m_firstObservedException;

        private AggregatedMethodStats() {}

        AggregatedMethodStats(IMonitoredMethod method) {
            m_numberOfCalls = 1;
            m_durationInMs = method.getDurationInMs();
            m_firstObservedException = method.getException();
        }

        void updateWithSubsequentCall(IMonitoredMethod method) {
            m_numberOfCalls++;
            m_durationInMs += method.getDurationInMs();
            // Only the earliest exception is kept; once one is stored, later exceptions are
            // ignored.
            if (!m_firstObservedException.isPresent() && method.getException().isPresent()) {
                m_firstObservedException = method.getException();
            }
        }

        long getDurationInMs() {
            return m_durationInMs;
        }

        Optional<Exception> getFirstException() {
            return m_firstObservedException;
        }

        int getNumberOfCalls() {
            return m_numberOfCalls;
        }
    }
}
