package com.vallalor.microservices.status.client;

/**
 * A called service reported that the resource was not found.
 */
public final class RemoteResourceNotFoundException extends ClientException {

    /**
     * Builder for RemoteResourceNotFoundException.
     */
    public static class Builder extends ClientException.Builder<Builder> {

        public Builder() {
            withDescription("The remote resource was not found");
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
        public RemoteResourceNotFoundException build() {
            return new RemoteResourceNotFoundException(this);
        }

        private String m_resourceId;
    }

    /**
     * @return the ID of the resource the operation was applied to, or null if none was sent
     */
    public String getResourceId() {
        return m_resourceId;
    }

    private RemoteResourceNotFoundException(Builder builder) {
        super(builder);
        m_resourceId = builder.m_resourceId;
    }

    private final String m_resourceId;
}
