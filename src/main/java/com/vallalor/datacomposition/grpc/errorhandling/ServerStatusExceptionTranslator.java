package com.vallalor.datacomposition.grpc.errorhandling;

import com.vallalor.microservices.status.service.StatusException;

/**
 * Interface for translating exceptions thrown while processing gRPC requests into StatusExceptions.
 */
public interface ServerStatusExceptionTranslator {
    /**
     * Translates the given Throwable into a StatusException.
     *
     * @param serverStatusOperationName name of the operation during which the exception was thrown.
     */
    StatusException toStatusException(Throwable cause, String serverStatusOperationName);
}
