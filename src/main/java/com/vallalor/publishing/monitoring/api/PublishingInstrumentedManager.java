package com.vallalor.publishing.monitoring.api;

import com.vallalor.publishing.monitoring.aspect.PublishingMonitoringAspectManager;

/**
 * Static entry point that delegates to the PublishingMonitoringAspectManager singleton, so
 * activation state is shared by every caller in the process.
 */
public class PublishingInstrumentedManager {
    /**
     * Activate the monitoring process. Any method annotated with {@link PublishingInstrumented}
     * will now be instrumented, and monitored during runtime.
     *
     * Calling this method twice will cause an exception to be thrown.
     */
    static public void activateMonitoring() {
        PublishingMonitoringAspectManager.getInstance().activate();
    }

    /**
     * Enable instrumentation of a thread. This is the next step after {@link #activateMonitoring}.
     *
     * The first parameter: filter is used to filter which methods are actually monitored, to dismiss irrelevant methods.
     * for example, only report on methods that ran for a minimum defined amount of time.
     *
     * The second parameter: consumer is the actual class reporting on methods duration. Whether it
     * is a console, a log, a database or any other logic.
     *
     * @param filter    filter to activate on methods recording. Acts as doorman to filter irrelevant methods.
     * @param consumer  the logic that reports on method durations.
     * @return {@link AutoCloseable} - call close when completing monitoring inside a thread context.
     */
    static public AutoCloseable instrumentThread(IMonitoringFilter filter, IMonitoringConsumer consumer) {
        // If activateMonitoring was not called first, a handle that does nothing is returned and
        // no method on this thread is monitored.
        return PublishingMonitoringAspectManager.getInstance().instrumentThread(filter, consumer);
    }
}
