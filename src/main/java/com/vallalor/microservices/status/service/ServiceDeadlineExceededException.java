package com.vallalor.microservices.status.service;

/**
 * Thrown when a service could not complete an operation before its deadline.
 */
public final class ServiceDeadlineExceededException extends StatusException {

    /**
     * Builder for ServiceDeadlineExceededException.
     */
    public static class Builder extends StatusException.Builder<Builder> {

        public Builder() {
            withDescription("The deadline expired before the operation could complete");
        }

        @Override
        public ServiceDeadlineExceededException build() {
            return new ServiceDeadlineExceededException(this);
        }

    }

    @Override
    public Builder getBuilder() {
        return new Builder();
    }

    private ServiceDeadlineExceededException(Builder builder) {
        super(builder);
    }
}
