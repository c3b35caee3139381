/*
 * Answers health check RPCs by mapping HealthCheckService.canServe to SERVING or NOT_SERVING in a
 * single response.
 */
package com.vallalor.publishedconnection.grpc;

import com.vallalor.microservices.common.v1.CheckStatusRequest;
import com.vallalor.microservices.common.v1.CheckStatusResponse;
import com.vallalor.microservices.common.v1.HealthCheckGrpc;
import com.vallalor.publishedconnection.health.HealthCheckService;
import com.elverel.instrumentation.Instrumented;

import io.grpc.stub.StreamObserver;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Health check gRPC service that reports whether this service can serve requests.
 */
@Component
public class HealthGrpcService extends HealthCheckGrpc.HealthCheckImplBase {

    private final HealthCheckService service;

    @Autowired
    public HealthGrpcService(final HealthCheckService service) {
        this.service = service;
    }

    @Override
    @Instrumented("microservice.publishedConnectionService.checkStatus")
    public void checkStatus(final CheckStatusRequest request, final StreamObserver<CheckStatusResponse> responseObserver) {
        // Any exception from canServe or from building the response is passed to onError, so the
        // caller gets an error status instead of a serving status.
        try {
            boolean value = service.canServe();
            CheckStatusResponse response = CheckStatusResponse.newBuilder()
                    .setStatus(value ? CheckStatusResponse.ServingStatus.SERVING : CheckStatusResponse.ServingStatus.NOT_SERVING)
                    .build();
            // One status message, then completion, matching a single-response call.
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (Exception ex) {
            responseObserver.onError(ex);
        }
    }
}
