/*
 * Converts a service status exception into a gRPC status exception to send to the client, logging
 * the message at error level before the conversion.
 */
package com.vallalor.predictivemodelcontroller.exceptions;

import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.status.service.StatusException;

import io.grpc.StatusRuntimeException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Methods for converting expected errors in to grpc responses
 */
public class GrpcExceptionResponse {

    private static final Logger S_LOGGER = LoggerFactory.getLogger(GrpcExceptionResponse.class);

    public static StatusRuntimeException grpcExceptionResponse(final String operation, final StatusException statusException) {
        // A new factory is built on every call and tagged with this service's name.
        StatusServerFactory statusServerFactory = new StatusServerFactory("PredictiveModelControllerService");

        S_LOGGER.error("Sending error message to grpc client: " + statusException.getMessage());
        // The operation name is passed to the factory along with the exception.
        return statusServerFactory.getProtoException(operation, statusException);
    }

}
