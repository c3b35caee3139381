package com.vallalor.microservices.status.service;

/**
 * Thrown when an operation was cancelled, typically by the caller.
 */
public final class OperationCancelledException extends StatusException {

    /**
     * Builder for OperationCancelledException.
     */
    public static class Builder extends StatusException.Builder<Builder> {

        public Builder() {
            withDescription("The operation was cancelled");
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
        public OperationCancelledException build() {
            return new OperationCancelledException(this);
        }

        private String m_resourceId;
    }

    @Override
    public Builder getBuilder() {
        return new Builder();
    }

    /**
     * @return the ID of the resource the operation was applied to, or null if none was set
     */
    public String getResourceId() {
        return m_resourceId;
    }

    private OperationCancelledException(Builder builder) {
        super(builder);
        m_resourceId = builder.m_resourceId;
    }

    private final String m_resourceId;
}
