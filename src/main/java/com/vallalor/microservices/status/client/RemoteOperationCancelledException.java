package com.vallalor.microservices.status.client;

/**
 * The operation on a called service was cancelled.
 */
public final class RemoteOperationCancelledException extends ClientException {

    /**
     * Builder for RemoteOperationCancelledException.
     */
    public static class Builder extends ClientException.Builder<Builder> {

        public Builder() {
            withDescription("The remote operation was cancelled");
        }

        /**
         * @param resourceId the ID of the resource the operation was applied to; ignored if null or empty
         * @return this instance
         */
        public Builder withResourceId(String resourceId) {
            if (resourceId != null && !resourceId.isEmpty()) {
                m_resourceId = resourceId;
            }
            return this;
        }

        @Override
        public RemoteOperationCancelledException build() {
            return new RemoteOperationCancelledException(this);
        }

        private String m_resourceId;
    }

    /**
     * @return the ID of the resource the operation was applied to, or null if none was sent
     */
    public String getResourceId() {
        return m_resourceId;
    }

    private RemoteOperationCancelledException(Builder builder) {
        super(builder);
        m_resourceId = builder.m_resourceId;
    }

    private final String m_resourceId;
}
