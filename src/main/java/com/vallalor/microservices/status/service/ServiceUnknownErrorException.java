package com.vallalor.microservices.status.service;

/**
 * Thrown when a service fails for a reason that cannot be classified.
 */
public final class ServiceUnknownErrorException extends StatusException {

    /**
     * Builder for ServiceUnknownErrorException.
     */
    public static class Builder extends StatusException.Builder<Builder> {

        public Builder() {
            withDescription("An unknown error occurred");
        }

        @Override
        public ServiceUnknownErrorException build() {
            return new ServiceUnknownErrorException(this);
        }

    }

    @Override
    public Builder getBuilder() {
        return new Builder();
    }

    private ServiceUnknownErrorException(Builder builder) {
        super(builder);
    }
}
