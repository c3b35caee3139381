package com.elverel.nativeapi;

import com.elverel.nativeapi.config.VizqlWorkerConnectionConfig;
import com.elverel.nativeapi.session.VqlSessionId;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Properties;

/**
 * Utility class for configuring the VizqlWorker transport layer.
 */
public class ConfigureVizqlWorkerClient {
    /**
     * Constant for the name of the property that changes when the VizqlWorker connection
     * configuration is updated. Listeners are informed every time {@link #configure} is
     * called, and can fetch the current settings via {@link #getVizqlWorkerConnectionConfig}.
     * See {@link VizqlWorkerConnectionConfig} for the current things supported.
     */
    public static final String VIZQL_WORKER_CONNECTION_PROPERTY = "vizqlWorkerConnection";

    /**
     * Starts as the default, in-process configuration until configure is first called.
     */
    private static VizqlWorkerConnectionConfig s_config = new VizqlWorkerConnectionConfig();
    /**
     * The class object is the event source because all state here is static.
     */
    private static PropertyChangeSupport s_support = new PropertyChangeSupport(
                    ConfigureVizqlWorkerClient.class);

    /**
     * Add a new listener for when the configuration changes. When the property changes,
     * the listener will be called with the old and new settings. See
     * {@link #VIZQL_WORKER_CONNECTION_PROPERTY} for the name of the property this
     * notifies others on.
     *
     * Note that these calls to other listeners and update of statics is not thread safe.
     *
     * @param listener the listener to be notified of changes to the configuration.
     */
    public static void addPropertyChangeListener(PropertyChangeListener listener) {
        s_support.addPropertyChangeListener(listener);
    }

    /**
     * Get the current configuration of the VizqlWorker connection.
     *
     * @return current configuration of the VizqlWorker connection.
     */
    public static VizqlWorkerConnectionConfig getVizqlWorkerConnectionConfig() {
        return s_config;
    }

    /**
     * The worker config is updated first. If it throws, for example on a non-numeric port, the
     * session instance id is not updated and the previous config stays in place.
     */
    public static void configure(Properties properties) {
        updateVizqlWorkerConfig(properties);
        updateVqlSessionIdConfig(properties);
    }

    private static void updateVizqlWorkerConfig(Properties properties) {
        VizqlWorkerConnectionConfig newConfig = new VizqlWorkerConnectionConfig(properties);
        VizqlWorkerConnectionConfig oldConfig = s_config;
        // s_config is reassigned before listeners run, so a listener that calls
        // getVizqlWorkerConnectionConfig sees the new config.
        s_config = newConfig;
        s_support.firePropertyChange(VIZQL_WORKER_CONNECTION_PROPERTY, oldConfig, newConfig);
    }

    private static void updateVqlSessionIdConfig(Properties properties) {
        // Falls back to "0:0" when serviceRegistrationId is absent.
        VqlSessionId.setInstanceId(properties.getProperty("serviceRegistrationId", "0:0"));
    }
}
