/*
 * Builds the exception for a called service that failed for an unknown reason, with no fields of
 * its own.
 */
package com.vallalor.microservices.status.client;

/**
 * A called service failed for an unknown reason.
 */
public final class RemoteUnknownErrorException extends ClientException {

    /**
     * Builder for RemoteUnknownErrorException.
     */
    public static class Builder extends ClientException.Builder<Builder> {

        public Builder() {
            // Replaced by a later non-empty withDescription; a message set by withMessage takes
            // precedence over either.
            withDescription("The remote service reported an unknown error");
        }

        @Override
        public RemoteUnknownErrorException build() {
            return new RemoteUnknownErrorException(this);
        }

    }

    private RemoteUnknownErrorException(Builder builder) {
        super(builder);
    }
}
