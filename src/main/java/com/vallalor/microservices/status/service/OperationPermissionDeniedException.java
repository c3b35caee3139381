/*
 * Signals a refused operation through StatusException. The Builder binds the type parameter to
 * itself, so the inherited setters return this Builder and chain without casts. build() then hands
 * the builder to the private constructor.
 */
package com.vallalor.microservices.status.service;

/**
 * Thrown when the caller is not permitted to perform an operation.
 */
public final class OperationPermissionDeniedException extends StatusException {

    /**
     * Builder for OperationPermissionDeniedException.
     */
    public static class Builder extends StatusException.Builder<Builder> {

        public Builder() {
            // Set in the constructor, so it is in place before the caller chains any setter.
            withDescription("The caller does not have permission to perform the operation");
        }

        @Override
        public OperationPermissionDeniedException build() {
            return new OperationPermissionDeniedException(this);
        }

    }

    @Override
    public Builder getBuilder() {
        return new Builder();
    }

    private OperationPermissionDeniedException(Builder builder) {
        // Adds no state: everything the builder collected is taken by StatusException.
        super(builder);
    }
}
