/*
 * Supplies the worker client, building it lazily from the current connection settings and
 * rebuilding it after those settings change. The constructor reads the settings and registers for
 * change events. An event for the connection property drops the cached client and stores the new
 * settings, and the next create builds a fresh client. That build tries a remote gRPC client first
 * when out-of-process mode is on, and falls back to the in-process client if that fails.
 */
package com.elverel.nativeapi.transport;

import com.elverel.nativeapi.ConfigureVizqlWorkerClient;
import com.elverel.nativeapi.config.VizqlWorkerConnectionConfig;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public  class VizqlWorkerFactory implements PropertyChangeListener
{
    private static Logger s_logger = LoggerFactory.getLogger(VizqlWorkerFactory.class);

    private VizqlWorkerConnectionConfig m_config;
    private IVizqlWorker m_vizqlWorker = null;

    public VizqlWorkerFactory()
    {
        m_config = ConfigureVizqlWorkerClient.getVizqlWorkerConnectionConfig();
        ConfigureVizqlWorkerClient.addPropertyChangeListener(this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        s_logger.info("Configuring the VizqlWorker");
        // Other property names are ignored, though the log line above is written for every event.
        if ("vizqlWorkerConnection".equals(evt.getPropertyName())) {
            VizqlWorkerConnectionConfig config = (VizqlWorkerConnectionConfig) evt.getNewValue();

            // Clear the worker so a new one is created as soon as create is called
            m_vizqlWorker = null;

            // Update the client configuration
            m_config = config;
        }
    }

    public IVizqlWorker create() {
        // Recreate only if the worker was cleared by a property change or never created
        if (m_vizqlWorker == null) {
            recreateWorker(m_config);
        }
        return m_vizqlWorker;
    }

    private void recreateWorker(VizqlWorkerConnectionConfig config) {
        s_logger.info("Recreating the VizqlWorker");

        // Check if we should go out of process
        if (config.isOutOfProcess())
        {
            try
            {
                m_vizqlWorker = new GrpcVizqlWorkerClient(config.getHost(), config.getPort());
                s_logger.info(String.format("Connected to RPC on %s:%s", config.getHost(), config.getPort()));
            }
            catch (Exception e)
            {
                s_logger.info(String.format("Failed to connect RPC on %s:%s. Falling back to in process RPC.", config.getHost(), config.getPort()));
            }
        }

        // Reached with null when in-process mode is configured or the remote constructor threw,
        // since create only calls recreateWorker when no client is held.
        if (m_vizqlWorker == null)
        {
            s_logger.info("Connected to in process RPC");
            m_vizqlWorker = new InProcVizqlWorkerClient();
        }
    }
}
