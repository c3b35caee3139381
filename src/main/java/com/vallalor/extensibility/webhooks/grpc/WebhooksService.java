/*
 * Spring component that owns the lifecycle of the webhooks gRPC server. After construction it asks
 * the shared factory to build a server named "webhooks" that exposes the v1 service, then starts
 * it. Before destruction it shuts that server down. The server reference is null whenever no
 * server is running.
 */
package com.vallalor.extensibility.webhooks.grpc;

import com.vallalor.grpc.channels.GrpcServerFactory;

import io.grpc.BindableService;
import io.grpc.Server;

import java.io.IOException;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class WebhooksService
{
    private final Logger m_logger = LoggerFactory.getLogger(WebhooksService.class);
    private final GrpcServerFactory m_serverFactory;
    private final WebhooksV1GrpcService m_v1Service;
    private Server m_grpcServer;

    @Autowired
    public WebhooksService(
            GrpcServerFactory factory,
            WebhooksV1GrpcService v1Service)
    {
        m_serverFactory = factory;
        m_v1Service = v1Service;
    }

    @PostConstruct
    public void grpcStart() throws IOException
    {
        try
        {
            m_grpcServer = m_serverFactory.buildGrpcServer(
                "webhooks",
                new BindableService[]{m_v1Service});
            // The factory may return null; then nothing is started or logged, and grpcStop has
            // nothing to shut down.
            if (m_grpcServer != null)
            {
                m_grpcServer.start();
                m_logger.info(
                    "webhooks gRPC server started on port " + m_grpcServer.getPort());
            }
        }
        catch (IOException ex)
        {
            // Cleared so that grpcStop does not touch a server that failed to start; the wrapped
            // exception stops Spring initialising the bean.
            m_grpcServer = null;
            throw new IOException("Failed to start webhooks gRPC service", ex);
        }
    }

    @PreDestroy
    public void grpcStop()
    {
        if (m_grpcServer != null)
        {
            m_grpcServer.shutdownNow();
        }
        m_grpcServer = null;
    }
}
