/*
 * Runs one gRPC server that exposes the flow orchestration service and the flow document service
 * under a single service name. It is a Spring bean created only when the flow orchestration
 * condition holds. Spring calls grpcStart after construction and grpcStop before destruction, and
 * the two methods share the grpcServer field, which is null whenever no server is running.
 */
package com.vallalor.loom.floworchestration.grpc;

import com.vallalor.flowdocument.library.grpc.service.FlowDocumentServiceGrpc;
import com.vallalor.grpc.channels.GrpcServerFactory;
import com.vallalor.loom.rest.spring.EnableFlowOrchestrationCondition;

import io.grpc.BindableService;
import io.grpc.Server;

import java.io.IOException;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

@Component
@Conditional(EnableFlowOrchestrationCondition.class)
public class FlowOrchestrationGrpcServer {
    private static final String SERVICE_NAME = "floworchestration";

    private final Logger logger = LoggerFactory.getLogger(FlowOrchestrationGrpcServer.class);
    private final GrpcServerFactory serverFactory;
    private final FlowOrchestrationGrpcService flowOrchestrationGrpcService;
    private final FlowDocumentServiceGrpc flowDocumentService;

    /**
     * Null before start, after stop, after a failed start, or when the factory returns null.
     */
    private Server grpcServer;

    @Autowired
    public FlowOrchestrationGrpcServer(
            final GrpcServerFactory serverFactory,
            final FlowOrchestrationGrpcService flowOrchestrationGrpcService,
            final FlowDocumentServiceGrpc flowDocumentService) {
        this.serverFactory = serverFactory;
        this.flowOrchestrationGrpcService = flowOrchestrationGrpcService;
        this.flowDocumentService = flowDocumentService;
    }

    @PostConstruct
    public void grpcStart() throws IOException {
        try {
            grpcServer =
                    serverFactory.buildGrpcServer(
                            SERVICE_NAME,
                            new BindableService[] {flowOrchestrationGrpcService, flowDocumentService});
            // A null result from the factory leaves the bean in place with no server running and
            // nothing logged.
            if (grpcServer != null) {
                grpcServer.start();
                logger.info("Flow Orchestration gRPC server started on port " + grpcServer.getPort());
            }
        } catch (IOException ioe) {
            // Cleared so that grpcStop does not touch a half-built server. The wrapped exception
            // thrown next makes the bean's initialization fail.
            grpcServer = null;
            throw new IOException("Failed to start Flow Orchestration gRPC server", ioe);
        }
    }

    @PreDestroy
    public void grpcStop() {
        if (grpcServer != null) {
            // shutdownNow cancels calls in flight and does not wait for the server to terminate.
            grpcServer.shutdownNow();
        }
        // Clearing the field makes any later call to this method do nothing.
        grpcServer = null;
    }
}
