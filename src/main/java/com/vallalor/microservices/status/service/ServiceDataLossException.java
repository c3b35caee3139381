/*
 * Builder-made StatusException for data loss that adds no fields. The nested Builder presets a
 * default description, and build() passes itself through the private constructor to the
 * superclass.
 */
package com.vallalor.microservices.status.service;

/**
 * Thrown when a service detects unrecoverable data loss or corruption.
 */
public final class ServiceDataLossException extends StatusException {

    /**
     * Builder for ServiceDataLossException.
     */
    public static class Builder extends StatusException.Builder<Builder> {

        public Builder() {
            // Runs at builder creation, before any setter the caller chains.
            withDescription("Unrecoverable data loss or corruption occurred");
        }

        @Override
        public ServiceDataLossException build() {
            return new ServiceDataLossException(this);
        }

    }

    @Override
    public Builder getBuilder() {
        // Each call creates a new builder, so builders are never shared between callers.
        return new Builder();
    }

    private ServiceDataLossException(Builder builder) {
        super(builder);
    }
}
