/*
 * Builds the exception raised when a called service does not implement an operation, adding no
 * fields beyond ClientException.
 */
package com.vallalor.microservices.status.client;

/**
 * A called service does not implement the operation.
 */
public final class RemoteOperationNotImplementedException extends ClientException {

    /**
     * Builder for RemoteOperationNotImplementedException.
     */
    public static class Builder extends ClientException.Builder<Builder> {

        public Builder() {
            // Default text, kept as the message unless withMessage sets one; a later null or empty
            // description leaves it unchanged.
            withDescription("The remote operation is not implemented");
        }

        @Override
        public RemoteOperationNotImplementedException build() {
            return new RemoteOperationNotImplementedException(this);
        }

    }

    private RemoteOperationNotImplementedException(Builder builder) {
        super(builder);
    }
}
