/*
 * Builds the exception for an unavailable called service; the builder presets a description, and
 * build turns it into the message.
 */
package com.vallalor.microservices.status.client;

/**
 * A called service was unavailable, caused by the caller.
 */
public final class RemoteUnavailableException extends ClientException {

    /**
     * Builder for RemoteUnavailableException.
     */
    public static class Builder extends ClientException.Builder<Builder> {

        public Builder() {
            withDescription("The remote service is unavailable");
        }

        @Override
        public RemoteUnavailableException build() {
            return new RemoteUnavailableException(this);
        }

    }

    private RemoteUnavailableException(Builder builder) {
        // ClientException reads the message, cause and error source from the builder here.
        super(builder);
    }
}
