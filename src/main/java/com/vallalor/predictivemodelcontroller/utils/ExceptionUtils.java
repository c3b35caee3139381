package com.vallalor.predictivemodelcontroller.utils;

import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;

/**
 * Builds the gRPC errors that carry one of the service's error codes (8101xxxx: invalid input,
 * 8102xxxx: internal, 8103xxxx: authentication). The code is the status description, and the code
 * and the service name are sent as trailers too.
 */
public class ExceptionUtils {
    public static final Metadata.Key<String> ERROR_CODE_KEY = Metadata.Key.of("error-code", Metadata.ASCII_STRING_MARSHALLER);
    public static final Metadata.Key<String> SERVICE_KEY = Metadata.Key.of("service", Metadata.ASCII_STRING_MARSHALLER);

    public static StatusRuntimeException buildException(String errorCode, String service, Status status) {
        Metadata trailers = new Metadata();
        trailers.put(ERROR_CODE_KEY, errorCode);
        trailers.put(SERVICE_KEY, service);
        return status.withDescription(errorCode).asRuntimeException(trailers);
    }
}
