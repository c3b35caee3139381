package com.vallalor.publishedconnection.health;

import com.vallalor.grpc.IGrpcServer;

/**
 * A gRPC server whose readiness counts toward the service-wide health check.
 */
public interface HealthReportingServer extends IGrpcServer {

  /**
   * Returns true if the server contributes to the services indicated as ready to
   * serve.
   */
  boolean canServe();
}
