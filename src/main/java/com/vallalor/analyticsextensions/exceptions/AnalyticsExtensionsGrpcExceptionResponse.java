package com.vallalor.analyticsextensions.exceptions;

import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.status.service.StatusException;

import io.grpc.StatusRuntimeException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class handles building the grpc error responses.
 */
public class AnalyticsExtensionsGrpcExceptionResponse {

  private static final Logger S_LOGGER = LoggerFactory.getLogger(AnalyticsExtensionsGrpcExceptionResponse.class);

  /**
   * Logs the error and builds the grpc exception to send back to the client.
   *
   * @param operation the operation
   * @param thrown    the thrown
   * @return the status runtime exception
   */
  public static StatusRuntimeException grpcExceptionResponse(String operation, StatusException thrown) {
    // A new factory is built on every call, always with the same service name.
    StatusServerFactory statusServerFactory = new StatusServerFactory("AnalyticsExtensionsService");
    // thrown must not be null. Only its description is logged; the operation name goes into the
    // returned exception but not into the log.
    S_LOGGER.error("Sending error message to grpc client: " + thrown.getDescription());
    return statusServerFactory.getProtoException(operation, thrown);
  }

}
