package com.vallalor.microservices.status.client;

/**
 * A called service reported unrecoverable data loss, caused by the caller.
 */
public final class RemoteDataLossException extends ClientException {

    /**
     * Builder for RemoteDataLossException.
     */
    public static class Builder extends ClientException.Builder<Builder> {

        public Builder() {
            withDescription("The remote service reported data loss");
        }

        @Override
        public RemoteDataLossException build() {
            return new RemoteDataLossException(this);
        }

    }

    private RemoteDataLossException(Builder builder) {
        super(builder);
    }
}
