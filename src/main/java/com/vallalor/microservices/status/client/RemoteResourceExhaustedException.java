package com.vallalor.microservices.status.client;

/**
 * A called service reported that a resource has been exhausted.
 */
public final class RemoteResourceExhaustedException extends ClientException {

    /**
     * Builder for RemoteResourceExhaustedException.
     */
    public static class Builder extends ClientException.Builder<Builder> {

        public Builder() {
            withDescription("A remote resource has been exhausted");
        }

        @Override
        public RemoteResourceExhaustedException build() {
            return new RemoteResourceExhaustedException(this);
        }

    }

    private RemoteResourceExhaustedException(Builder builder) {
        super(builder);
    }
}
