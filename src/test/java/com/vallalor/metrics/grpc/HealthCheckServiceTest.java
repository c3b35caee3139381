/*
 * Starts an in-process gRPC server holding HealthCheckService under a fixed name, connects a
 * channel by that same name, and checks that a Check call naming the service comes back SERVING.
 */
package com.vallalor.metrics.grpc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import grpc.health.v1.HealthGrpc;
import grpc.health.v1.HealthOuterClass.HealthCheckRequest;
import grpc.health.v1.HealthOuterClass.HealthCheckResponse;
import io.grpc.ManagedChannel;
import io.grpc.Server;
import io.grpc.inprocess.InProcessChannelBuilder;
import io.grpc.inprocess.InProcessServerBuilder;
import org.junit.jupiter.api.Test;

/**
 * The health check server of the gateway answers SERVING to any check.
 */
class HealthCheckServiceTest {
    @Test
    void reportsServing() throws Exception {
        // The channel reaches the server only because both builders use the same in-process name,
        // and start() runs before any call is made.
        Server server = InProcessServerBuilder.forName("metrics-health").addService(new HealthCheckService()).build().start();
        ManagedChannel channel = InProcessChannelBuilder.forName("metrics-health").build();
        try {
            HealthCheckResponse response = HealthGrpc.newBlockingStub(channel)
                    .check(HealthCheckRequest.newBuilder().setService("metricsgateway_service").build());
            assertEquals(HealthCheckResponse.ServingStatus.SERVING, response.getStatus());
        } finally {
            // Both are shut down in finally, so they close even when the assertion fails.
            channel.shutdownNow();
            server.shutdownNow();
        }
    }
}
