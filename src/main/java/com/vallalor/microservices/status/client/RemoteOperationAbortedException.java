package com.vallalor.microservices.status.client;

/**
 * A called service aborted the operation because of a concurrency conflict.
 */
public final class RemoteOperationAbortedException extends ClientException {

    /**
     * Builder for RemoteOperationAbortedException.
     */
    public static class Builder extends ClientException.Builder<Builder> {

        public Builder() {
            withDescription("The remote operation was aborted");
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
        public RemoteOperationAbortedException build() {
            return new RemoteOperationAbortedException(this);
        }

        private String m_resourceId;
    }

    /**
     * @return the ID of the resource the operation was applied to, or null if none was sent
     */
    public String getResourceId() {
        return m_resourceId;
    }

    private RemoteOperationAbortedException(Builder builder) {
        super(builder);
        m_resourceId = builder.m_resourceId;
    }

    private final String m_resourceId;
}
