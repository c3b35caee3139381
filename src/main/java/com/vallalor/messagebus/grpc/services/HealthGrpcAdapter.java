/*
 * Implements the standard gRPC health service with a fixed answer. check reports SERVING without
 * reading the request's service name or probing any dependency. watch is not supported and fails
 * each call by throwing.
 */
package com.vallalor.messagebus.grpc.services;

import com.vallalor.microservices.status.service.OperationNotImplementedException;

import grpc.health.v1.HealthGrpc;
import grpc.health.v1.HealthOuterClass;

import io.grpc.stub.StreamObserver;

import org.springframework.stereotype.Component;

@Component
public class HealthGrpcAdapter extends HealthGrpc.HealthImplBase {

    @Override
    public void check(HealthOuterClass.HealthCheckRequest request,
                      StreamObserver<HealthOuterClass.HealthCheckResponse> responseObserver) {

        HealthOuterClass.HealthCheckResponse.Builder healthCheckResponse = HealthOuterClass.HealthCheckResponse.newBuilder();
        // The status is constant, so this reports the process as reachable but says nothing about
        // the health of its backends.
        healthCheckResponse.setStatus(HealthOuterClass.HealthCheckResponse.ServingStatus.SERVING);
        responseObserver.onNext(healthCheckResponse.build());
        responseObserver.onCompleted();
    }

    @Override
    public void watch(HealthOuterClass.HealthCheckRequest request,
                      StreamObserver<HealthOuterClass.HealthCheckResponse> responseObserver) {
        // Thrown out of the handler rather than passed to responseObserver.onError, so the client
        // gets no response message and the failure status comes from how the server handles
        // uncaught exceptions.
        throw new OperationNotImplementedException.Builder().build();
    }

}
