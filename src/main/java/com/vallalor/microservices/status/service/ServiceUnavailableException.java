/*
 * Made through its Builder: the constructor presets a default description, and build() passes the
 * builder to the private constructor. That constructor copies nothing itself and leaves all fields
 * to StatusException.
 */
package com.vallalor.microservices.status.service;

/**
 * Thrown when a service is currently unavailable.
 */
public final class ServiceUnavailableException extends StatusException {

    /**
     * Builder for ServiceUnavailableException.
     */
    public static class Builder extends StatusException.Builder<Builder> {

        public Builder() {
            // Set first, when the builder is constructed, before any chained setter.
            withDescription("The service is currently unavailable");
        }

        @Override
        public ServiceUnavailableException build() {
            return new ServiceUnavailableException(this);
        }

    }

    @Override
    public Builder getBuilder() {
        // Fresh builder per call, independent of this instance.
        return new Builder();
    }

    private ServiceUnavailableException(Builder builder) {
        super(builder);
    }
}
