package com.elverel.nativeapi.config;

import java.security.InvalidParameterException;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Configuration for connection to the worker. The out-of-process worker connection is
 * enabled only when it is turned on in configuration.
 */

public class VizqlWorkerConnectionConfig {
    private static Logger s_logger = LoggerFactory.getLogger(VizqlWorkerConnectionConfig.class);

    /**
     * These defaults mean in-process. The no-argument constructor keeps them, and so does any
     * process that is not vizqlserver.
     */
    private boolean m_isOutOfProcess = false;
    private String m_host = "";
    private int m_port = -1;

    public VizqlWorkerConnectionConfig() {
        s_logger.info("Created default VizqlWorkerConnectionConfig");
    }

    public VizqlWorkerConnectionConfig(Properties props) {
        s_logger.info("Setting up VizqlWorkerConnectionConfig");
        setupConnectionConfig(props);
    }

    /**
     * <p>Is the out-of-process vizql worker enabled by the configuration?</p>
     *
     * <p>Calls to {@link #getHost} and {@link #getPort} should be done only if this returns true.</p>
     *
     * @return {@code true} if out-of-process vizql worker is enabled.
     * @see #getHost
     * @see #getPort
     *
     */
    public boolean isOutOfProcess() {
        return m_isOutOfProcess;
    }

    /**
     * <p>Returns the IP host name or address of the grpc endpoint, if
     * out-of-process vizql worker is enabled.</p>
     *
     * <p>This should be called only when {@link #isOutOfProcess} returns true.</p>
     *
     * @return The host name or Java representation of an IP address for which the grpc endpoint
     * listens.
     * @see #isOutOfProcess
     * @see #getPort
     *
     */
    public String getHost() {
        return m_host;
    }

    /**
     * <p>Returns the port number of the grpc endpoint, if out-of-process
     * vizql worker is enabled.</p>
     *
     * <p>This should be called only when {@link #isOutOfProcess} returns true.</p>
     *
     * @return The port number of the grpc endpoint for a vizql worker.
     * @see #isOutOfProcess
     * @see #getHost
     *
     */
    public int getPort() {
        return m_port;
    }

    private void setupConnectionConfig(Properties properties) {
        // A missing process_type becomes "", which fails the match below and leaves the in-process
        // defaults. The match ignores case.
        String processType = properties.getProperty("process_type", "");

        // Only the vizqlserver process reads the worker connection settings.
        if (!processType.equalsIgnoreCase("vizqlserver")) {
            return;
        }

        // Both values blank means the in-process transport is used.
        String host = getWorkerProperty(properties, "vizqlworker.host", "");
        String port = getWorkerProperty(properties, "vizqlworker.port", "");
        if (host.isEmpty() && port.isEmpty()) {
            s_logger.info("VizqlWorker using in proc transport layer");
            m_isOutOfProcess = false;
            return;
        }
        // The port is parsed before the host is checked. A blank or non-numeric port with a host
        // set throws NumberFormatException. No range is checked, so 0 or 70000 are accepted. A
        // blank host with a port set throws after parsing. Either way the constructor throws and
        // no config object is returned.
        m_port = Integer.parseInt(port);
        if (host.isEmpty()) {
            throw new InvalidParameterException("vizqlworker.host set to empty string");
        }
        m_host = host;
        m_isOutOfProcess = true;
        // Logs the port as the raw property string, not the parsed int.
        s_logger.info(String.format("VizqlWorker client using grpc endpoint %s:%s", host, port));
    }

    private String getWorkerProperty(Properties props, String workerProperty, String defaultValue) {
        // With worker_id "1" the key becomes "worker1.vizqlworker.host". With no worker_id it
        // becomes "worker.vizqlworker.host".
        String worker_id = props.getProperty("worker_id", "");

        // Worker properties are namespaced with the worker id, like "worker1.vizqlworker.host".
        String property = "worker" +  worker_id + "." + workerProperty;
        return props.getProperty(property, defaultValue);
    }
}
