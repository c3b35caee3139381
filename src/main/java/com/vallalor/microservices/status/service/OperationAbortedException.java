package com.vallalor.microservices.status.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Thrown when an operation is aborted for a concurrency related reason.
 * Most frequently the OperationAbortedException is thrown when a conflict occurs between two concurrent operations
 * being performed against the same resource.
 */

public final class OperationAbortedException extends StatusException {

    private static final Logger LOGGER = LoggerFactory.getLogger(OperationAbortedException.class);

    /**
     * Builder for OperationAbortedException.
     *
     */
    public static class Builder extends StatusException.Builder<Builder> {

        /**
         * Every instance starts with this description. A null or empty withDescription call later
         * keeps it rather than leaving none.
         */
        public Builder() {
            // Set the default description for the builder
            withDescription("A concurrency conflict was detected that will not allow the requested operation");
        }

        /**
         * Add the resource ID to the exception debug state
         * @param resourceId the resource ID to add to the exception debug state; ignored if null or empty
         * @return this instance
         */

        public Builder withResourceId(String resourceId) {
            // Null or empty input leaves any earlier ID in place instead of clearing it.
            if (resourceId != null && !resourceId.isEmpty()) {
                m_resourceId = resourceId;
            }
            return this;
        }


        /**
         * This replaces the base format, so service and operation names never appear in the
         * message. A missing ID prints as "null", e.g. "<description> for resource id null". It
         * applies only when no explicit message was set.
         */
        @Override
        protected String buildMessage(String description) {
            // Append the resource Id from this builder onto the description
            final StringBuilder messageBuilder = new StringBuilder( );
            messageBuilder.append(description);
            messageBuilder.append(" for resource id ");
            messageBuilder.append(m_resourceId);
            return messageBuilder.toString();
        }


        @Override
        public OperationAbortedException build() {
            return new OperationAbortedException(this);
        }

        // Holds the resource ID state
        private String m_resourceId;
    }

    // Create a new builder
    @Override
    public Builder getBuilder( ) {
        // This is a fresh builder with defaults. Nothing from this exception is copied into it.
        return new Builder();
    }

    /**
     *
     * @return the resource ID
     */
    public String getResourceId( ) {
        return m_resourceId;
    }
    /**
     * Constructor.
     *
     * @param builder an instance of the builder for this class
     */
    private OperationAbortedException(Builder builder) {
        // The super call builds the message through buildMessage before the field below is
        // assigned, so the message reads the ID from the builder.
        super(builder);
        m_resourceId = builder.m_resourceId;
        // A missing ID is only logged, never rejected.
        if (m_resourceId == null) {
            LOGGER.warn("OperationAbortedException built without a resource ID");
        }
    }

    // The resource ID associated with the exception
    private final String m_resourceId;

}
