/*
 * Handle for an instrumented thread: closing it removes the stored monitoring context and then
 * closes that context, doing nothing when none is stored.
 */
package com.vallalor.publishing.monitoring.aspect;

import com.vallalor.publishing.monitoring.context.IMonitoringContext;
import com.vallalor.publishing.monitoring.context.MonitoringContextStore;

import java.util.Objects;

public class ExternalMonitoringContext implements AutoCloseable {

    private final MonitoringContextStore m_contextStore;

    public ExternalMonitoringContext(MonitoringContextStore contextStore) {
        m_contextStore = Objects.requireNonNull(contextStore);
    }

    @Override
    public void close() throws Exception {
        IMonitoringContext context = m_contextStore.getContext();
        if (context != null) {
            // Deleted before closing, so the context leaves the store even if its close throws.
            m_contextStore.deleteContext();
            context.close();
        }
    }
}
