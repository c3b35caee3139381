/*
 * Checks three health surfaces of the running message bus service: the standard gRPC health check
 * for the service "messagebus", the embedded broker's TCP port, and the synthetic health service.
 * The gRPC calls go through the channels of MessageBusTestSupport.
 */
package com.vallalor.messagebus;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.vallalor.messagebus.service.v2.MessageBusSyntheticHealthProtobuf.RequestHeaders;
import com.vallalor.messagebus.service.v2.MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckRequest;
import com.vallalor.messagebus.service.v2.MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckResponse;
import com.vallalor.messagebus.service.v2.SyntheticHealthServiceGrpc;

import grpc.health.v1.HealthGrpc;
import grpc.health.v1.HealthOuterClass.HealthCheckRequest;
import grpc.health.v1.HealthOuterClass.HealthCheckResponse;

import java.net.Socket;

import org.junit.jupiter.api.Test;

class HealthChecksTest extends MessageBusTestSupport {

    @Test
    void healthCheckAnswersServing() {
        // A plain channel, with no request secret or actor headers.
        HealthGrpc.HealthBlockingStub health = HealthGrpc.newBlockingStub(channel());
        HealthCheckResponse response = health.check(HealthCheckRequest.newBuilder().setService("messagebus").build());
        assertEquals(HealthCheckResponse.ServingStatus.SERVING, response.getStatus());
    }

    /**
     * The socket constructor throws if nothing listens on 61626, which fails the test; the port is
     * the one in the broker URL set by the support class.
     */
    @Test
    void embeddedBrokerListensFromTheStart() throws Exception {
        // Clients in other processes (voltron) subscribe here before anything is published.
        new Socket("127.0.0.1", 61626).close();
    }

    @Test
    void syntheticHealthCheckQueriesTheDatabaseForTheConfiguredToken() {
        // callerChannel(null) attaches the request secret but no actor.
        SyntheticHealthServiceGrpc.SyntheticHealthServiceBlockingStub synthetic =
                SyntheticHealthServiceGrpc.newBlockingStub(callerChannel(null));
        // The call carries the token in the "x-synthetic-auth" request header and is answered with
        // an empty response, so this assertion checks only that the call returns normally.
        SyntheticHealthCheckResponse response = synthetic.checkHealth(SyntheticHealthCheckRequest.newBuilder()
                .setRequestHeaders(RequestHeaders.newBuilder().putHeaders("x-synthetic-auth", "local-synthetic-token"))
                .build());
        assertEquals(SyntheticHealthCheckResponse.getDefaultInstance(), response);

        // A wrong token is answered the same way, without the database check.
        assertEquals(SyntheticHealthCheckResponse.getDefaultInstance(), synthetic.checkHealth(
                SyntheticHealthCheckRequest.newBuilder().setRequestHeaders(
                        RequestHeaders.newBuilder().putHeaders("x-synthetic-auth", "guess")).build()));
    }
}
