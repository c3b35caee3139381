package com.vallalor.metrics.grpc

import grpc.health.v1.HealthGrpc
import grpc.health.v1.HealthOuterClass.HealthCheckRequest
import grpc.health.v1.HealthOuterClass.HealthCheckResponse
import io.grpc.stub.StreamObserver

/**
 * Health check service that simply responds with 'healthy' state on any
 * grpc server that extends it.
 */
class HealthCheckService : HealthGrpc.HealthImplBase() {
    override fun check(
        request: HealthCheckRequest?,
        responseObserver: StreamObserver<HealthCheckResponse>
    ) {
        // Always reports SERVING and never reads the request, so a null request still succeeds.
        val response = HealthCheckResponse.newBuilder()
            .setStatus(HealthCheckResponse.ServingStatus.SERVING).build()
        responseObserver.onNext(response)
        responseObserver.onCompleted()
    }
}
