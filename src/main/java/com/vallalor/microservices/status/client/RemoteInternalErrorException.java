package com.vallalor.microservices.status.client;

/**
 * A called service reported an internal error, caused by the caller.
 */
public final class RemoteInternalErrorException extends ClientException {

    /**
     * Builder for RemoteInternalErrorException.
     */
    public static class Builder extends ClientException.Builder<Builder> {

        public Builder() {
            withDescription("The remote service reported an internal error");
        }

        @Override
        public RemoteInternalErrorException build() {
            return new RemoteInternalErrorException(this);
        }

    }

    private RemoteInternalErrorException(Builder builder) {
        super(builder);
    }
}
