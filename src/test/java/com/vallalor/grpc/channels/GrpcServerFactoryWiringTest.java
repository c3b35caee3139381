/*
 * Checks that a Spring context scanning com.vallalor.grpc, given only property settings, yields a
 * GrpcServerFactory and a ProxyClientFactory that work together. The server factory returns null
 * for a service name with no settings and builds a server for the enabled health service. A client
 * created from IHealth then reaches that server through the configured host, port and secrets. The
 * second test builds a factory directly from a hand-written configuration that gives a thread
 * count.
 */
package com.vallalor.grpc.channels;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.microservices.common.v1.CheckStatusRequest;
import com.vallalor.microservices.common.v1.CheckStatusResponse;
import com.vallalor.microservices.common.v1.HealthCheckGrpc;

import io.grpc.Server;
import io.grpc.stub.StreamObserver;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.env.MapPropertySource;

/**
 * A service that scans com.vallalor.grpc builds its gRPC server with GrpcServerFactory and calls
 * other services with ProxyClientFactory clients, which find them through the configured ports
 * and authenticate with the configured shared secrets.
 */
public class GrpcServerFactoryWiringTest {

    /**
     * The service name health ties this client to the vizportal.health and microservice.health
     * settings below.
     */
    @GrpcRemotableService(serviceName = "health", grpcServiceClass = HealthCheckGrpc.class)
    public interface IHealth {
        @GrpcRemotableMethod
        String checkStatus();

        static CheckStatusRequest toCheckStatusRequest() {
            return CheckStatusRequest.getDefaultInstance();
        }

        /**
         * Returns the status enum's name, for example SERVING.
         */
        static String fromCheckStatusResponse(CheckStatusResponse response) {
            return response.getStatus().name();
        }
    }

    @Test
    void scannedServiceServesAndCallsThroughTheDefaultInterceptors() throws Exception {
        int port;
        // Binding port 0 makes the OS pick a free port; the socket is closed right away so the
        // server can bind the same port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Map<String, Object> settings = new HashMap<>();
        settings.put("vizportal.health.server.enabled", "true");
        settings.put("vizportal.health.host", "127.0.0.1");
        settings.put("vizportal_0.microservice.health.port", String.valueOf(port));
        // Request and response secrets are set for the shared-secret authentication between the
        // client and the server.
        settings.put("grpc.request.secret", "request-secret");
        settings.put("grpc.response.secret", "response-secret");

        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext()) {
            // addFirst gives these settings priority over any other property source in the
            // environment.
            context.getEnvironment().getPropertySources().addFirst(new MapPropertySource("test", settings));
            context.scan("com.vallalor.grpc");
            // Refresh comes after the property source and the scan, so the scanned beans see these
            // settings.
            context.refresh();

            GrpcServerFactory serverFactory = context.getBean(GrpcServerFactory.class);
            // No settings exist for the name disabled, so no server is built for it.
            assertNull(serverFactory.buildGrpcServer("disabled", new HealthService()));

            // The server is started before the client is created and shut down in finally, even if
            // the assertion fails.
            Server server = serverFactory.buildGrpcServer("health", new HealthService()).start();
            try {
                IHealth health = context.getBean(ProxyClientFactory.class).createClient(IHealth.class);
                assertEquals("SERVING", health.checkStatus());
            } finally {
                server.shutdownNow();
            }
        }
    }

    @Test
    void serviceWithAThreadCountBuildsItsServer() throws Exception {
        // Enables every service, asks for 2 threads and port 0.
        IServerConfiguration configuration = new IServerConfiguration() {
            public boolean isServiceEnabled(String serviceName) { return true; }
            public int getThreadCount(String serviceName) { return 2; }
            public int getPort(String serviceName) { return 0; }
        };
        // The factory is built with an empty list as its second argument, and only a non-null
        // server is checked; it is never started.
        assertNotNull(new GrpcServerFactory(configuration, List.of()).buildGrpcServer("health", new HealthService()));
    }

    private static final class HealthService extends HealthCheckGrpc.HealthCheckImplBase {
        @Override
        public void checkStatus(CheckStatusRequest request, StreamObserver<CheckStatusResponse> responses) {
            // Always answers SERVING in a single message, then completes the call.
            responses.onNext(CheckStatusResponse.newBuilder().setStatus(CheckStatusResponse.ServingStatus.SERVING).build());
            responses.onCompleted();
        }
    }
}
