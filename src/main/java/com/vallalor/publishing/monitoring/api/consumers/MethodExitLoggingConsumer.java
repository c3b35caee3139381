/*
 * Logs each monitored method as one info line, tagged in brackets with a key name and rendered to
 * JSON by the mapper; it keeps no state, so close has nothing to release.
 */
package com.vallalor.publishing.monitoring.api.consumers;

import com.vallalor.publishing.monitoring.api.IMonitoredMethod;
import com.vallalor.publishing.monitoring.api.IMonitoringConsumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MethodExitLoggingConsumer implements IMonitoringConsumer {
    static final String DEFAULT_LOG_KEY_NAME = "PUBLISH_INSTRUMENTED_METHOD";

    private final MonitoredMethodToJsonMapper mapper = new MonitoredMethodToJsonMapper();
    private final Logger LOGGER = LoggerFactory.getLogger(MethodExitLoggingConsumer.class);
    private final String logKeyName;

    public MethodExitLoggingConsumer() {
        this.logKeyName = DEFAULT_LOG_KEY_NAME;
    }

    /**
     * The given key replaces the default tag in every logged line.
     */
    public MethodExitLoggingConsumer(String logKeyName) {
        this.logKeyName = logKeyName;
    }

    @Override
    public void close() {
        // Do nothing
    }

    @Override
    public void accept(IMonitoredMethod method) {
        LOGGER.info("[{}]: {}", logKeyName, mapper.toJson(method));
    }
}
