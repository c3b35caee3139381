/*
 * Builds the exception raised when a called service cannot authenticate the caller, starting from
 * a fixed default description.
 */
package com.vallalor.microservices.status.client;

/**
 * A called service could not authenticate the caller.
 */
public final class RemoteOperationUnauthenticatedException extends ClientException {

    /**
     * Builder for RemoteOperationUnauthenticatedException.
     */
    public static class Builder extends ClientException.Builder<Builder> {

        public Builder() {
            withDescription("The caller could not be authenticated by the remote service");
        }

        @Override
        public RemoteOperationUnauthenticatedException build() {
            // Each call creates a new exception from the builder's current state, so one builder
            // can produce several instances.
            return new RemoteOperationUnauthenticatedException(this);
        }

    }

    private RemoteOperationUnauthenticatedException(Builder builder) {
        super(builder);
    }
}
