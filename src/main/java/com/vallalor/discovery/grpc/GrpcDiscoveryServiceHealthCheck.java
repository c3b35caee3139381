/*
 * Answers the gRPC health check for the discovery server with SERVING on every call, without
 * looking at the request.
 */
package com.vallalor.discovery.grpc;

import com.vallalor.microservices.common.v1.CheckStatusRequest;
import com.vallalor.microservices.common.v1.CheckStatusResponse;
import com.vallalor.microservices.common.v1.HealthCheckGrpc;

import io.grpc.stub.StreamObserver;

import org.springframework.stereotype.Component;

/**
 * The health check of the discovery server: serving once the server answers.
 */
@Component
public class GrpcDiscoveryServiceHealthCheck extends HealthCheckGrpc.HealthCheckImplBase {
    @Override
    public void checkStatus(CheckStatusRequest request, StreamObserver<CheckStatusResponse> responseObserver) {
        responseObserver.onNext(CheckStatusResponse.newBuilder().setStatus(CheckStatusResponse.ServingStatus.SERVING).build());
        // Completing after the single response ends the unary call; without it, the client would
        // keep waiting.
        responseObserver.onCompleted();
    }
}
