/*
 * Collapses gRPC status codes into a few coarse outcome labels used as metric tags.
 */
package com.vallalor.datacomp.grpc.interceptors;

import io.grpc.Status;

public final class GrpcCodeMapper {

    private GrpcCodeMapper() {}

    public static String mapStatusCode(Status.Code code) {
        switch (code) {
            case OK:
                return "SUCCESS";
            case CANCELLED:
                return "CANCELLED";
            case INVALID_ARGUMENT:
            // Both codes fall through to the same label, so they cannot be told apart in the tag.
            case ALREADY_EXISTS:
                return "CLIENT_ERROR";
            case NOT_FOUND:
                return "NOT_FOUND";
            case PERMISSION_DENIED:
                return "PERMISSION_DENIED";
            case UNAVAILABLE:
                return "UNAVAILABLE";
            case UNAUTHENTICATED:
                return "UNAUTHENTICATED";
            // Every unlisted code, e.g. DEADLINE_EXCEEDED or UNIMPLEMENTED, is reported as
            // INTERNAL_ERROR.
            default:
                return "INTERNAL_ERROR";
        }
    }
}
