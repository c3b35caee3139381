package com.vallalor.microservices.status.client;

/**
 * A precondition of the operation failed on a called service.
 */
public final class RemoteOperationPreconditionFailedException extends ClientException {

    /**
     * Builder for RemoteOperationPreconditionFailedException.
     */
    public static class Builder extends ClientException.Builder<Builder> {

        public Builder() {
            withDescription("A precondition of the remote operation failed");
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

        /**
         * @param validationCode the code of the validation rule that failed; ignored if null or empty
         * @return this instance
         */
        public Builder withValidationCode(String validationCode) {
            if (validationCode != null && !validationCode.isEmpty()) {
                m_validationCode = validationCode;
            }
            return this;
        }

        @Override
        public RemoteOperationPreconditionFailedException build() {
            return new RemoteOperationPreconditionFailedException(this);
        }

        private String m_resourceId;
        private String m_validationCode;
    }

    /**
     * @return the ID of the resource the operation was applied to, or null if none was sent
     */
    public String getResourceId() {
        return m_resourceId;
    }

    /**
     * @return the code of the validation rule that failed, or null if none was sent
     */
    public String getValidationCode() {
        return m_validationCode;
    }

    private RemoteOperationPreconditionFailedException(Builder builder) {
        super(builder);
        m_resourceId = builder.m_resourceId;
        m_validationCode = builder.m_validationCode;
    }

    private final String m_resourceId;
    private final String m_validationCode;
}
