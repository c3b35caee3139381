/*
 * Builds OperationArgumentInvalidException instances that name the bad argument and carry an empty
 * validation code.
 */
package com.vallalor.publishedconnection.grpc;

import com.vallalor.microservices.status.service.OperationArgumentInvalidException;

final class GrpcServiceHelpers {

    private GrpcServiceHelpers() {
        throw new AssertionError("static class");
    }

    /**
     * Always throws and never returns, so a caller still needs its own return or throw for the
     * compiler; the URI becomes the resource id.
     */
    static void throwInvalidArgument(final String uri, final String argumentName) {
        throw new OperationArgumentInvalidException.Builder()
                .withAttributeName(argumentName)
                .withResourceId(uri)
                .withValidationCode("")
                .build();
    }

    /**
     * Returns instead of throwing, so callers write throw themselves; the resource id is left
     * empty.
     */
    static OperationArgumentInvalidException createArgumentInvalidException(final String argumentName) {
        return new OperationArgumentInvalidException.Builder()
                .withAttributeName(argumentName)
                .withResourceId("")
                .withValidationCode("")
                .build();
    }

}
