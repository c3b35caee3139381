package com.vallalor.grpc.channels;

import com.vallalor.grpc.channels.monolithforked.PortConfiguration;
import com.vallalor.grpc.interceptors.authentication.AppendIdentifyingHeadersServerInterceptor;
import com.vallalor.grpc.interceptors.authentication.HealthCheckRequestHeadersServerInterceptor;
import com.vallalor.grpc.interceptors.authentication.ValidateClientRequestHeadersServerInterceptor;
import com.vallalor.grpc.interceptors.logging.RequestTraceServerInterceptor;
import com.vallalor.grpc.interceptors.logging.ServerNameInterceptor;
import com.vallalor.grpc.interceptors.metrics.InstrumentationServerInterceptor;
import com.vallalor.grpc.interceptors.status.StatusExceptionServerInterceptor;

import io.grpc.BindableService;
import io.grpc.Server;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.ServerServiceDefinition;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.netty.shaded.io.netty.channel.EventLoopGroup;
import io.grpc.netty.shaded.io.netty.channel.nio.NioEventLoopGroup;
import io.grpc.netty.shaded.io.netty.channel.socket.nio.NioServerSocketChannel;
import io.grpc.netty.shaded.io.netty.handler.ssl.SslContext;
import io.grpc.netty.shaded.io.netty.util.concurrent.DefaultThreadFactory;
import io.grpc.protobuf.services.ProtoReflectionService;
import io.grpc.services.HealthStatusManager;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ThreadFactory;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * Builds gRPC servers for the given services. Each server is bound to the port
 * configured for its service and decorated with the common server interceptors
 * and a health check service.
 */
@Component
public class GrpcServerFactory {
	private final Logger m_logger = LoggerFactory.getLogger(GrpcServerFactory.class);
	private final IServerConfiguration m_serverConfiguration;
	private final List<ServerInterceptor> m_allInterceptors;

	/**
	 * The main constructor for a {@link GrpcServerFactory} implementation.
	 *
	 * @param env The {@link Environment} to pull properties from.
	 * @param portConfiguration The {@link PortConfiguration} for port configuration.
	 * @param allInterceptors The list of all known {@link ServerInterceptor}s.
	 */
	@Inject
	public GrpcServerFactory(
	        final Environment env,
            final PortConfiguration portConfiguration,
	        @Qualifier(value = "serverInterceptors") final List<ServerInterceptor> allInterceptors) {
	    // Settings come from "vizportal.<service>..." properties, and the port comes from the
	    // PortConfiguration.
	    this(new VizportalConfiguredService(env, portConfiguration), allInterceptors);
	}

	/**
	 * A constructor ingesting the {@link IServerConfiguration} to configure servers built
	 *  with this server. Also ingests all tableau common server interceptors.
	 *
	 * @param serverConfiguration The server configuration.
	 * @param allInterceptors All tableau common interceptors.
	 */
	public GrpcServerFactory(
	        final IServerConfiguration serverConfiguration,
            final List<ServerInterceptor> allInterceptors) {
	    m_serverConfiguration = serverConfiguration;
	    m_allInterceptors = allInterceptors;
	}

    @PostConstruct
    public void logImplementationVersion() {
        m_logger.info("Title: {} Version: {}",
                this.getClass().getPackage().getImplementationTitle(),
                this.getClass().getPackage().getImplementationVersion());
    }

    /**
     * Constructs a Server listening on the configured port with supplied {@code services} - that have the default tableau common server interceptors
     * applied at this time.
     * Does not start the server, but instead returns the server that can be started on the configured port.
     *
     * @param serviceName A {@link String} service name ("searchservice", "askdataservice", etc).
     * @param services One or more services to be configured to run on a server.
     * @return A new {@link Server}. If the server is not configured, this method will return null.
     * @throws IOException In the event of failure to build server.
     */
	public Server buildGrpcServer(final String serviceName, final BindableService... services) throws IOException
    {
		// A null sslContext leaves the server on plaintext.
		return buildGrpcServer(serviceName, null, services);
	}

    /**
     * Constructs a Server listening on the configured port with supplied {@code services} - that have the default tableau common server interceptors
     * applied at this time.
     * Does not start the server, but instead returns the server that can be started on the configured port.
     *
     * @param serviceName A {@link String} service name ("searchservice", "askdataservice", etc).
     * @param services One or more services to be configured to run on a server.
     * @param sslContext (optional) - used to enable SSL
     * @return A new {@link Server}. If the server is not configured, this method will return null.
     * @throws IOException In the event of failure to build server.
     */
    public Server buildGrpcServer(
            final String serviceName,
            final SslContext sslContext,
            final BindableService... services) throws IOException
    {
        // A disabled service yields null rather than an exception, so callers must check for null
        // before starting the server.
        if (!m_serverConfiguration.isServiceEnabled(serviceName)) {
            m_logger.info(serviceName + " gRPC server is not configured or was disabled and will not start");
            return null;
        }

        final int port = m_serverConfiguration.getPort(serviceName);
        // -1 means no port is configured. For an enabled service this is treated as an error
        // rather than a reason to skip.
        if (port == -1) {
            throw new IOException(
                    serviceName + " gRPC server port was not configured properly and the service will not start.");
        }

        final int maxInboundMessageSize = m_serverConfiguration.getMaxInboundMessageSize(serviceName);

        final NettyServerBuilder builder = NettyServerBuilder
                .forPort(port)
                .sslContext(sslContext);

        // A negative size keeps the gRPC default limit, while 0 is passed through as an explicit
        // limit.
        if (maxInboundMessageSize >= 0) {
            // set the max allowable inbound message size
            builder.maxInboundMessageSize(maxInboundMessageSize);
        }

        // set the thread count for the underlying server if it's provided in the config
        final int threadCount = m_serverConfiguration.getThreadCount(serviceName);
        // A count of 0 or less keeps the builder's default worker event loop group.
        if (threadCount > 0) {
            final EventLoopGroup eventLoopGroup = createEventLoopGroup(serviceName, threadCount);
            builder.bossEventLoopGroup(eventLoopGroup)
                    .workerEventLoopGroup(eventLoopGroup)
                    .channelType(NioServerSocketChannel.class);
        }

        // Filtering always produces new lists, so the shared m_allInterceptors is never modified.
        List<ServerInterceptor> serverInterceptors = m_allInterceptors;

        if (sslContext != null) {
            // With TLS enabled, client request header validation and identifying headers are skipped
            serverInterceptors = m_allInterceptors
                    .stream()
                    .filter(it -> !(it instanceof ValidateClientRequestHeadersServerInterceptor))
                    .filter(it -> !(it instanceof AppendIdentifyingHeadersServerInterceptor))
                    .collect(Collectors.toList());
        }

        // The health check header interceptor is removed from every regular service, because it
        // belongs only to the health service.
        serverInterceptors = serverInterceptors
                .stream()
                .filter(it -> !(it instanceof HealthCheckRequestHeadersServerInterceptor))
                .collect(Collectors.toList());

        // Add every service the user has specified.
        for (final BindableService service : services) {
            builder.addService(decorate(service, serviceName, serverInterceptors));
        }

        // only these interceptors should be used for the health check service.
        final List<ServerInterceptor> healthCheckInterceptors = m_allInterceptors.stream()
                .filter((it) ->
                        it instanceof RequestTraceServerInterceptor
                                || it instanceof InstrumentationServerInterceptor
                                || it instanceof AppendIdentifyingHeadersServerInterceptor
                                || it instanceof HealthCheckRequestHeadersServerInterceptor)
                .collect(Collectors.toList());

        final HealthStatusManager healthManager = new HealthStatusManager();
        // The manager is handed to TableauServer so that health status can be changed after the
        // server is built.
        builder.addService(decorate(healthManager.getHealthService(), serviceName, healthCheckInterceptors));

        // Enable server reflection
        builder.addService(ProtoReflectionService.newInstance());

        final Server server = builder.build();

        m_logger.info(serviceName + " gRPC server was configured successfully (will use port " + port + " when started)");
        return new TableauServer(serviceName, server, healthManager);
    }

	/**
	 * Constructs and starts a Server listening on the configured port with supplied {@code services} - that have the default tableau common server interceptors
	 * applied at this time.
	 * Does nothing if the server is not configured.
	 *
	 * @param serviceName A {@link String} service name ("searchservice", "askdataservice", etc).
	 * @param services One or more services to be configured to run on a server.
	 * @throws IOException In the event of failure to build or start server.
	 */
	@Deprecated
	public void startGrpcServer(final String serviceName, final BindableService... services) throws IOException
    {
        final Server server = buildGrpcServer(serviceName, services);
        if (server != null)
        {
            try
            {
                server.start();
                m_logger.info(serviceName + " gRPC server started on port " + server.getPort());
            } catch (final IOException ioe)
            {
                // The port in the message is re-read from configuration and not taken from the
                // server.
                final int port = m_serverConfiguration.getPort(serviceName);
                throw new IOException(
                        "Failed to start " + serviceName + " gRPC service on port " + port, ioe);
            }
        }
	}

	/**
	 * Creates the event loop group for your nio service selector.
	 *
	 * @param serviceName The service name of the service loop group.
	 * @param threadCount The number of service threads to utilize.
	 * @return The newly constructed {@link EventLoopGroup}.
	 */
	private EventLoopGroup createEventLoopGroup(final String serviceName, final int threadCount)
    {
        // Daemon worker threads do not keep the JVM alive on their own.
        final boolean useDaemonThreads = true;
        final String name = "gRPC-" + serviceName + "-worker";
        final ThreadFactory threadFactory = new DefaultThreadFactory(name, useDaemonThreads);
		return new NioEventLoopGroup(threadCount, threadFactory);
	}

	/**
	 * Wraps the service provided with the status exception interceptor, the given
	 * server interceptors and the server name interceptor.
	 *
	 * @param bindableService The service to wrap in an interceptor.
	 * @param serviceName A {@link String} service name ("searchservice", "askdataservice", etc).
	 * @param serverInterceptors The list of server interceptors to be used by
	 * 								the given {@code service}.
	 * @return The given service instance wrapped with an interceptor.
	 */
	private ServerServiceDefinition decorate(
        final BindableService bindableService,
        final String serviceName,
        final List<ServerInterceptor> serverInterceptors)
    {
        // ServerInterceptors.intercept calls the last interceptor of a list first. Each call
        // therefore passes through the name interceptor, then the given interceptors from last to
        // first, then the status interceptor, and finally the service.
        final StatusExceptionServerInterceptor statusInterceptor
            = new StatusExceptionServerInterceptor(serviceName);

        final ServerServiceDefinition serviceWithStatus
            = ServerInterceptors.intercept(bindableService, statusInterceptor);

        final ServerServiceDefinition boundService
            = ServerInterceptors.intercept(serviceWithStatus, serverInterceptors);

        final ServerNameInterceptor nameInterceptor
            = new ServerNameInterceptor(serviceName);

        return ServerInterceptors.intercept(boundService, nameInterceptor);
	}

	/**
	 * Property keys embed the service name. For example, "searchservice" reads
	 * "vizportal.searchservice.server.enabled", with a default of false.
	 */
	private static class VizportalConfiguredService implements IServerConfiguration {
	    private final Environment m_environment;
	    private final PortConfiguration m_portConfiguration;

	    VizportalConfiguredService(
            final Environment environment,
            final PortConfiguration portConfiguration
        ) {
	        m_environment = environment;
            m_portConfiguration = portConfiguration;
        }

        @Override
        public boolean isServiceEnabled(final String serviceName) {
	        return m_environment.getProperty(
                    "vizportal." + serviceName + ".server.enabled",
                    Boolean.class,
                    false);
        }

        @Override
        public int getThreadCount(final String serviceName) {
	        // The default of 0 makes the factory keep the builder's default worker group.
	        return m_environment.getProperty(
                    "vizportal." + serviceName + ".thread_count",
                    Integer.class,
                    0);
        }

        @Override
        public int getPort(final String serviceName) {
	        return m_portConfiguration.getServicePort(serviceName);
        }

        @Override
        public int getMaxInboundMessageSize(final String serviceName) {
	        // The default of -1 means no limit is set on the builder.
	        return m_environment.getProperty(
                    "vizportal." + serviceName + ".max_inbound_message_size",
                    Integer.class,
                    -1);
        }
    }
}
