package com.vallalor.crashreporting.grpc;

import com.vallalor.crashreporting.service.CrashReportingService;
import com.vallalor.grpc.channels.GrpcServerFactory;

import io.grpc.BindableService;
import io.grpc.Server;

import java.io.IOException;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Driver class for the gRPC implementation of the CrashReporter server.
 */
@Service
public class CrashReportingServer
{
    private static final Logger LOGGER = LoggerFactory.getLogger(CrashReportingServer.class);

    private final GrpcServerFactory m_serverFactory;
    private final CrashReportingGrpcService m_grpcService;
    private final CrashReportingService m_crashReportingService;
    private Server m_grpcServer;

    /**
     * Constructor for the CrashReportingServer
     *
     * @param serverFactory A factory that builds the gRPC server
     * @param grpcService The gRPC service bean (a new instance is created around crashReportingService)
     * @param crashReportingService The service layer that handles the crash reporting requests
     */
    @Autowired
    public CrashReportingServer(GrpcServerFactory serverFactory, CrashReportingGrpcService grpcService, CrashReportingService crashReportingService)
    {
        m_serverFactory = serverFactory;
        m_crashReportingService = crashReportingService;

        // Wraps the service passed in, so RPCs reach the same instance that grpcStart and grpcStop
        // drive.
        m_grpcService = new CrashReportingGrpcService(m_crashReportingService);
    }

    @PostConstruct
    public void grpcStart() throws IOException
    {
        // The service starts before the server listens, so no RPC reaches it unstarted; if start
        // throws, no server is built.
        m_crashReportingService.start();
        m_grpcServer = m_serverFactory.buildGrpcServer("crashreporting", new BindableService[]{m_grpcService});
        m_grpcServer.start();
        // Logged after start, once the bound port is known.
        LOGGER.info("Started crashreporting gRPC server on port {}.", m_grpcServer.getPort());
    }

    @PreDestroy
    public void grpcStop()
    {
        LOGGER.info("Stopping crashreporting gRPC server.");

        // The service stops first, so a call arriving before shutdownNow can reach a stopped
        // service. shutdownNow cancels in-flight calls and does not wait for them.
        m_crashReportingService.stop();
        m_grpcServer.shutdownNow();
    }
}
