/*
 * A final StatusException with no fields of its own: its Builder presets a default description,
 * and build() passes the builder to the private constructor, which only forwards it to
 * StatusException.
 */
package com.vallalor.microservices.status.service;

/**
 * Thrown when an operation is not implemented or not enabled.
 */
public final class OperationNotImplementedException extends StatusException {

    /**
     * Builder for OperationNotImplementedException.
     */
    public static class Builder extends StatusException.Builder<Builder> {

        public Builder() {
            // Runs when the builder is created, so this is only the starting description, set
            // before the caller chains any setter.
            withDescription("The operation is not implemented");
        }

        @Override
        public OperationNotImplementedException build() {
            return new OperationNotImplementedException(this);
        }

    }

    @Override
    public Builder getBuilder() {
        // Returns a new, separate builder rather than one filled from this instance.
        return new Builder();
    }

    private OperationNotImplementedException(Builder builder) {
        super(builder);
    }
}
