package com.vallalor.grpc.interceptors.status;

import com.vallalor.grpc.methods.NamedGrpcMethod;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationUnauthenticatedException;
import com.vallalor.microservices.status.service.StatusException;

import io.grpc.MethodDescriptor;
import io.grpc.StatusRuntimeException;

/**
 * Builds the status exceptions with which interceptors reject a call.
 */
public final class StatusExceptionHelper {

    private StatusExceptionHelper() {
    }

    /**
     * @param cause why the caller could not be authenticated
     * @return an unauthenticated exception blamed on the client, carrying the cause and its message
     */
    public static OperationUnauthenticatedException buildOperationUnauthenticatedException(final RuntimeException cause) {
        return new OperationUnauthenticatedException.Builder()
            .withDescription(cause.getMessage())
            .withCause(cause)
            .withErrorSource(ErrorSource.Client)
            .build();
    }

    /**
     * @param fullMethodName the full name of the called method, e.g. "pkg.Service/Method"
     * @param statusException the exception to report
     * @return the gRPC status exception for the called service and method
     */
    public static StatusRuntimeException getStatusRuntimeException(final String fullMethodName,
                                                                   final StatusException statusException) {
        final String serviceName = MethodDescriptor.extractFullServiceName(fullMethodName);
        return new StatusServerFactory(serviceName)
            .getProtoException(NamedGrpcMethod.extractMethodName(fullMethodName), statusException);
    }
}
