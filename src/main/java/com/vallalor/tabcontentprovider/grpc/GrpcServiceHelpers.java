/*
 * Builds invalid-argument exceptions naming the bad request attribute, always with an empty
 * validation code. One helper throws the exception directly, while the other returns it for
 * callers to pass to onError.
 */
package com.vallalor.tabcontentprovider.grpc;

import com.vallalor.microservices.status.service.OperationArgumentInvalidException;

final class GrpcServiceHelpers {
    private GrpcServiceHelpers() {
        throw new AssertionError("static class");
    }

    /**
     * This never returns normally, and the bad URI is recorded as the resource id.
     */
    static void throwInvalidArgument(String uri, String argumentName) {
        throw new OperationArgumentInvalidException.Builder()
                .withAttributeName(argumentName)
                .withResourceId(uri)
                .withValidationCode("") // No reserved error code
                .build();
    }

    static OperationArgumentInvalidException createArgumentInvalidException(String argumentName) {
        return new OperationArgumentInvalidException.Builder()
                .withAttributeName(argumentName)
                .withResourceId("")
                .withValidationCode("") // No reserved error code
                .build();
    }
}
