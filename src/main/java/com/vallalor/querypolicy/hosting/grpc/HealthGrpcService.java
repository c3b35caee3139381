/*
 * Answers health-check RPCs by asking the injected HealthChecker whether everything is healthy and
 * replying SERVING or NOT_SERVING. A failure while checking is logged as a warning and sent to the
 * caller as a bare INTERNAL status with no details.
 */
package com.vallalor.querypolicy.hosting.grpc;

import static com.google.common.base.Preconditions.checkNotNull;

import com.vallalor.microservices.common.v1.CheckStatusRequest;
import com.vallalor.microservices.common.v1.CheckStatusResponse;
import com.vallalor.microservices.common.v1.HealthCheckGrpc;
import com.vallalor.querypolicy.health.HealthChecker;
import com.elverel.instrumentation.Instrumented;

import io.grpc.Status;
import io.grpc.stub.StreamObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HealthGrpcService
        extends HealthCheckGrpc.HealthCheckImplBase {

    private final Logger logger = LoggerFactory.getLogger(HealthGrpcService.class);

    private final HealthChecker healthChecker;

    public HealthGrpcService(
            HealthChecker healthChecker) {
        checkNotNull(healthChecker);
        this.healthChecker = healthChecker;
    }

    /**
     * Unlike the pipeline services, this method answers directly and does not go through
     * Grpc.Request.dispatch.
     */
    @Instrumented("microservice.queryPolicyService.checkStatus")
    public void checkStatus(final CheckStatusRequest request,
                            final StreamObserver<CheckStatusResponse> responseObserver) {
        try {
            final boolean value = healthChecker.allHealthy();
            // Only true maps to SERVING; false becomes NOT_SERVING instead of an error.
            final CheckStatusResponse response = CheckStatusResponse.newBuilder().setStatus(value
                    ? CheckStatusResponse.ServingStatus.SERVING
                    : CheckStatusResponse.ServingStatus.NOT_SERVING).build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (Exception ex) {
            logger.warn("Failed to check health status for Query Policy Service.", ex);
            // The exception detail stays in the log; the caller receives only the INTERNAL status
            // code.
            responseObserver.onError(Status.INTERNAL.asRuntimeException());
        }
    }
}
