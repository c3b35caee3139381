package com.vallalor.publishing.monitoring.aspect;

import com.vallalor.publishing.monitoring.api.IMonitoringConsumer;
import com.vallalor.publishing.monitoring.api.IMonitoringFilter;
import com.vallalor.publishing.monitoring.context.IMonitoringContext;
import com.vallalor.publishing.monitoring.context.MonitoringContext;
import com.vallalor.publishing.monitoring.context.MonitoringContextStore;
import com.vallalor.publishing.monitoring.context.NullMonitoringContext;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The main manager running this monitoring support.
 * It needs to enable the woven aspect PublishingMonitoringAspect.
 * It keeps doing monitoring only for threads that are permitted to monitor.
 *
 */
public class PublishingMonitoringAspectManager {
    PublishingMonitoringAspectManager() {
    }

    /**
     * Holder class: INSTANCE is created on the first getInstance call, and JVM class
     * initialization makes that creation happen once.
     */
    private static class BillPughSingleton {
        private static final PublishingMonitoringAspectManager INSTANCE = new PublishingMonitoringAspectManager();
    }

    public static PublishingMonitoringAspectManager getInstance() {
        return BillPughSingleton.INSTANCE;
    }

    private AtomicBoolean m_active = new AtomicBoolean(false);
    private MonitoringContextStore m_contextStore;

    /**
     * Activate the monitoring process.
     * Throw exception should someone do a second attempt to activate
     */
    public void activate() {
        // A second activation throws, even though the state would otherwise be rebuilt.
        if (m_active.get()) {
            throw new MonitoringAlreadyActiveException();
        }

        // The store is created before the flag is set, so code that checks the flag first finds a
        // store.
        m_contextStore = new MonitoringContextStore();
        m_active.set(true);
    }

    /**
     * Enable monitoring for the current thread.
     * @param filter    the entry point for methods being activated at monitoring. Decide which are measured
     *                  and which are not.
     * @param consumer  the actual logic that reports on methods duration and parameters
     * @return an auto closable handle required for cleanup all necessary objects, after we finish with the thread.
     */
    public AutoCloseable instrumentThread(IMonitoringFilter filter, IMonitoringConsumer consumer) {
        // Before activation the store is null, so it is touched only when active.
        if (m_active.get()) {
            // Each call stores a new context. The returned handle removes and closes it when the
            // thread's work is done.
            m_contextStore.putContext(new MonitoringContext(filter, consumer));
            return new ExternalMonitoringContext(m_contextStore);
        }
        else {
            // Monitoring is not initialized, returning a null object marked as AutoClosable
            return () -> {};
        }
    }

    // for aspect J
    IMonitoringContext getContext() {
        IMonitoringContext context = null;
        // Before activation the store is null and is not read.
        if (m_active.get()) {
            context = m_contextStore.getContext();
        }
        if (context != null) {
            return context;
        }
        // A new null object on every call, so the aspect always gets a non-null context from this
        // method.
        return new NullMonitoringContext();
    }

    public static class MonitoringAlreadyActiveException extends RuntimeException {
        MonitoringAlreadyActiveException() {
            super("Monitoring is already active. Method activateMonitoring can only be called once.");
        }
    }
}
