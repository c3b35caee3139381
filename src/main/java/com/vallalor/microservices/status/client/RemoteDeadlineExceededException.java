package com.vallalor.microservices.status.client;

/**
 * The deadline of the call to a service expired, caused by the caller.
 */
public final class RemoteDeadlineExceededException extends ClientException {

    /**
     * Builder for RemoteDeadlineExceededException.
     */
    public static class Builder extends ClientException.Builder<Builder> {

        public Builder() {
            withDescription("The remote operation exceeded its deadline");
        }

        @Override
        public RemoteDeadlineExceededException build() {
            return new RemoteDeadlineExceededException(this);
        }

    }

    private RemoteDeadlineExceededException(Builder builder) {
        super(builder);
    }
}
