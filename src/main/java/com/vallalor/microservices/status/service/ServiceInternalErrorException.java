/*
 * Built only through its nested Builder: the constructor is private and just forwards the builder
 * to StatusException. The Builder presets a default description.
 */
package com.vallalor.microservices.status.service;

/**
 * Thrown when a service fails because of an internal error.
 */
public final class ServiceInternalErrorException extends StatusException {

    /**
     * Builder for ServiceInternalErrorException.
     */
    public static class Builder extends StatusException.Builder<Builder> {

        public Builder() {
            // Applied at builder creation, ahead of every caller-chained setter.
            withDescription("An internal error occurred");
        }

        @Override
        public ServiceInternalErrorException build() {
            return new ServiceInternalErrorException(this);
        }

    }

    @Override
    public Builder getBuilder() {
        // A new, independent builder on each call.
        return new Builder();
    }

    private ServiceInternalErrorException(Builder builder) {
        super(builder);
    }
}
