package com.vallalor.microservices.status.service;

/**
 * Thrown when a resource an operation refers to cannot be found.
 */
public final class ResourceNotFoundException extends StatusException {

    /**
     * Builder for ResourceNotFoundException.
     */
    public static class Builder extends StatusException.Builder<Builder> {

        public Builder() {
            withDescription("The resource was not found");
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
        public ResourceNotFoundException build() {
            return new ResourceNotFoundException(this);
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

    private ResourceNotFoundException(Builder builder) {
        super(builder);
        m_resourceId = builder.m_resourceId;
    }

    private final String m_resourceId;
}
