/*
 * Answers gRPC health checks by asking HealthCheckService whether the gateway can serve, and
 * replies with SERVING or NOT_SERVING. HealthServer binds this service into the separate health
 * gRPC server.
 */
package com.vallalor.datacomposition.querygateway.grpc;

import com.vallalor.datacomposition.querygateway.health.HealthCheckService;
import com.vallalor.microservices.common.v1.CheckStatusRequest;
import com.vallalor.microservices.common.v1.CheckStatusResponse;
import com.vallalor.microservices.common.v1.HealthCheckGrpc;
import com.elverel.instrumentation.Instrumented;

import io.grpc.stub.StreamObserver;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class HealthGrpcService extends HealthCheckGrpc.HealthCheckImplBase {
  private final HealthCheckService service;

  @Autowired
  public HealthGrpcService(HealthCheckService service) {
    this.service = service;
  }

  @Override
  @Instrumented("microservice.queryGatewayService.checkStatus")
  public void checkStatus(CheckStatusRequest request, StreamObserver<CheckStatusResponse> responseObserver) {
    try {
      // If canServe throws, the catch sends the exception to the caller as a stream error. onNext
      // and onCompleted run only when the check succeeds, so the stream is never both completed
      // and failed.
      boolean value = service.canServe();
      CheckStatusResponse response = CheckStatusResponse.newBuilder()
          .setStatus(value ? CheckStatusResponse.ServingStatus.SERVING : CheckStatusResponse.ServingStatus.NOT_SERVING)
          .build();

      responseObserver.onNext(response);
      responseObserver.onCompleted();
    } catch (Exception ex) {
      responseObserver.onError(ex);
    }
  }
}
