package com.vallalor.microservices.status.service;

/**
 * Thrown when a resource, such as a quota or capacity, has been exhausted.
 */
public final class ResourceExhaustedException extends StatusException {

    /**
     * Builder for ResourceExhaustedException.
     */
    public static class Builder extends StatusException.Builder<Builder> {

        public Builder() {
            withDescription("A resource has been exhausted");
        }

        @Override
        public ResourceExhaustedException build() {
            return new ResourceExhaustedException(this);
        }

    }

    @Override
    public Builder getBuilder() {
        return new Builder();
    }

    private ResourceExhaustedException(Builder builder) {
        super(builder);
    }
}
