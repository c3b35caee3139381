/*
 * Converts any throwable raised while serving a gRPC call into an error on that call's response
 * observer. It first unwraps a single CompletionException layer. It then maps domain
 * ExtractExceptions through StatusServerFactory, forwards gRPC status exceptions unchanged and
 * reports everything else as INTERNAL.
 */
package com.vallalor.extract.engine.grpc;

import com.vallalor.extract.exceptions.ExtractException;
import com.vallalor.grpc.status.StatusServerFactory;

import io.grpc.Status;
import io.grpc.StatusException;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.concurrent.CompletionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Handles gRPC service exception
 */
@Component
public class GrpcServiceExceptionHandler {
    private Logger LOGGER = LoggerFactory.getLogger(GrpcServiceExceptionHandler.class);

    private final StatusServerFactory statusServerFactory;

    @Autowired
    public GrpcServiceExceptionHandler(StatusServerFactory statusServerFactory) {
        this.statusServerFactory = statusServerFactory;

    }

    public <V> void handleException(String operation, Throwable exp,
            StreamObserver<V> responseObserver) {
        LOGGER.debug("Handling exception ", exp);
        // unwrap CompletionException from CompletableFuture async operation
        Throwable exception = exp;
        // Only one layer is removed, and only when a cause exists: for example,
        // CompletionException(ExtractException) is handled as the ExtractException, while a
        // CompletionException with no cause falls through to INTERNAL.
        if (exp instanceof CompletionException && exp.getCause() != null) {
            exception = exp.getCause();
        }
        if (exception instanceof ExtractException) {
            ExtractException ex = (ExtractException) exception;
            responseObserver.onError(
                    statusServerFactory.getProtoException(operation, ex.toStatusException()));
        } else if (exception instanceof StatusException
                || exception instanceof StatusRuntimeException) {
            // Status exceptions already carry their intended code, so they are forwarded as they
            // are.
            responseObserver.onError(exception);
        } else {
            // The original exception is kept as the status cause, and its message, which may be
            // null, becomes the description.
            responseObserver.onError(Status.INTERNAL.withCause(exception)
                    .withDescription(exception.getMessage()).asException());
        }
    }
}
