/*
 * Static helpers that build the invalid-argument exception used by the gRPC services, with empty
 * validation codes.
 */
package com.elverel.lensprovider.grpc;

import com.vallalor.microservices.status.service.OperationArgumentInvalidException;

final class GrpcServiceHelpers {
    private GrpcServiceHelpers() {
        throw new AssertionError("static class");
    }

    /**
     * Always throws, so callers never get control back.
     */
    static void throwInvalidArgument(String uri, String argumentName) {
        throw new OperationArgumentInvalidException.Builder()
            .withAttributeName(argumentName)
            .withResourceId(uri)
            .withValidationCode("")
            .build();
    }

    // hide the need to set ResourceId (which we don't have) in grpc cases
    // hide Builder
    static OperationArgumentInvalidException createArgumentInvalidException(String argumentName) {
        // Sets an empty resource id and validation code, and only names the bad argument.
        return new OperationArgumentInvalidException
            .Builder()
            .withAttributeName(argumentName)
            .withResourceId("")
            .withValidationCode("")
            .build();
    }
}
