/*
 * Builds the exception raised when a called service denies permission for an operation; it carries
 * only the message, cause and error source.
 */
package com.vallalor.microservices.status.client;

/**
 * A called service denied permission for the operation.
 */
public final class RemoteOperationPermissionDeniedException extends ClientException {

    /**
     * Builder for RemoteOperationPermissionDeniedException.
     */
    public static class Builder extends ClientException.Builder<Builder> {

        public Builder() {
            withDescription("Permission was denied for the remote operation");
        }

        @Override
        public RemoteOperationPermissionDeniedException build() {
            return new RemoteOperationPermissionDeniedException(this);
        }

    }

    /**
     * Private, so instances come only from Builder.build; the error source stays
     * NeedsClassification unless withErrorSource set one.
     */
    private RemoteOperationPermissionDeniedException(Builder builder) {
        super(builder);
    }
}
