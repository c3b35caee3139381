/*
 * Adds no state beyond StatusException. The Builder starts from a default description, and its
 * build() is the path to the private constructor. getBuilder() gives a fresh Builder, not one
 * copied from this exception.
 */
package com.vallalor.microservices.status.service;

/**
 * Thrown when the caller of an operation could not be authenticated.
 */
public final class OperationUnauthenticatedException extends StatusException {

    /**
     * Builder for OperationUnauthenticatedException.
     */
    public static class Builder extends StatusException.Builder<Builder> {

        public Builder() {
            withDescription("The caller could not be authenticated");
        }

        @Override
        public OperationUnauthenticatedException build() {
            // Passes the builder with every setting applied before this call.
            return new OperationUnauthenticatedException(this);
        }

    }

    @Override
    public Builder getBuilder() {
        return new Builder();
    }

    private OperationUnauthenticatedException(Builder builder) {
        super(builder);
    }
}
