/*
 * Answers gRPC health check calls by asking HealthCheckService whether the process can serve and
 * reporting the result as a serving status. ExtractServiceServer registers itself with that
 * service when it starts and unregisters when it stops.
 */
package com.vallalor.extract.engine.grpc;

import com.vallalor.extract.engine.health.HealthCheckService;
import com.vallalor.microservices.common.v1.CheckStatusRequest;
import com.vallalor.microservices.common.v1.CheckStatusResponse;
import com.vallalor.microservices.common.v1.HealthCheckGrpc;
import com.elverel.instrumentation.Instrumented;

import io.grpc.stub.StreamObserver;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Implementation of the HealthCheck gRPC service.
 */
@Component
public class HealthGrpcService extends HealthCheckGrpc.HealthCheckImplBase {

    private final HealthCheckService service;

    @Autowired
    public HealthGrpcService(HealthCheckService service) {
        this.service = service;
    }

    /**
     * Reports SERVING when the health check service can serve, NOT_SERVING otherwise.
     */
    @Override
    @Instrumented(value = "microservice.extractService.checkStatus")
    public void checkStatus(CheckStatusRequest request,
            StreamObserver<CheckStatusResponse> responseObserver) {
        try {
            boolean value = service.canServe();

            final CheckStatusResponse response = CheckStatusResponse.newBuilder()
                    .setStatus(value ? CheckStatusResponse.ServingStatus.SERVING
                            : CheckStatusResponse.ServingStatus.NOT_SERVING).build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (Exception ex) {
            // An exception from canServe is sent as the call's error and no NOT_SERVING answer is
            // built, so a failing check stays distinguishable from a negative one.
            responseObserver.onError(ex);
        }
    }
}
