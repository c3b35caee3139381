/*
 * Wraps an already built gRPC server and ties the health service's status to its lifecycle. start
 * runs the wrapped server and only then marks both the named service and the whole server SERVING.
 * Both shutdown paths first put the health manager into its terminal state and then stop the
 * wrapped server. Every other query and wait passes straight through to the wrapped server.
 */
package com.vallalor.grpc.channels;

import io.grpc.Server;
import io.grpc.ServerServiceDefinition;
import io.grpc.health.v1.HealthCheckResponse;
import io.grpc.services.HealthStatusManager;

import java.io.IOException;
import java.net.SocketAddress;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A server built by GrpcServerFactory. It reports the service as serving through its health
 * service once started, and as not serving once shut down.
 */
public class TableauServer extends Server {

    /**
     * Key under which this service's health status is published.
     */
    private final String m_serviceName;
    private final Server m_server;
    private final HealthStatusManager m_healthStatusManager;

    public TableauServer(final String serviceName, final Server server, final HealthStatusManager healthStatusManager) {
        m_serviceName = serviceName;
        m_server = server;
        m_healthStatusManager = healthStatusManager;
    }

    @Override
    public Server start() throws IOException {
        // Started first so that, if it throws IOException, no SERVING status is ever published.
        m_server.start();
        // Both the named service and the server as a whole ("") are reported.
        m_healthStatusManager.setStatus(m_serviceName, HealthCheckResponse.ServingStatus.SERVING);
        m_healthStatusManager.setStatus(HealthStatusManager.SERVICE_NAME_ALL_SERVICES, HealthCheckResponse.ServingStatus.SERVING);
        // Returns the wrapper, not the inner server, so a caller that chains calls keeps the
        // health handling on shutdown.
        return this;
    }

    /**
     * @return the health status manager, to report changes of the service's health
     */
    public HealthStatusManager getHealthStatusManager() {
        return m_healthStatusManager;
    }

    @Override
    public int getPort() {
        return m_server.getPort();
    }

    @Override
    public List<? extends SocketAddress> getListenSockets() {
        return m_server.getListenSockets();
    }

    @Override
    public List<ServerServiceDefinition> getServices() {
        return m_server.getServices();
    }

    @Override
    public Server shutdown() {
        // The terminal state sets every status to NOT_SERVING and ignores later setStatus calls;
        // it runs before the server stops, so health clients see NOT_SERVING during the drain.
        m_healthStatusManager.enterTerminalState();
        m_server.shutdown();
        return this;
    }

    @Override
    public Server shutdownNow() {
        // Same order as shutdown, so a setStatus call made later through getHealthStatusManager
        // has no effect.
        m_healthStatusManager.enterTerminalState();
        m_server.shutdownNow();
        return this;
    }

    @Override
    public boolean isShutdown() {
        return m_server.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return m_server.isTerminated();
    }

    @Override
    public boolean awaitTermination(final long timeout, final TimeUnit unit) throws InterruptedException {
        return m_server.awaitTermination(timeout, unit);
    }

    @Override
    public void awaitTermination() throws InterruptedException {
        m_server.awaitTermination();
    }
}
