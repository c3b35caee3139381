package com.vallalor.microservices.status.client;

/**
 * A called service rejected an argument of the operation as invalid.
 */
public final class RemoteOperationArgumentInvalidException extends ClientException {

    /**
     * Builder for RemoteOperationArgumentInvalidException.
     */
    public static class Builder extends ClientException.Builder<Builder> {

        public Builder() {
            withDescription("An argument of the remote operation is not valid");
        }

        /**
         * @param attributeName the name of the argument attribute that failed validation; ignored if null or empty
         * @return this instance
         */
        public Builder withAttributeName(String attributeName) {
            if (attributeName != null && !attributeName.isEmpty()) {
                m_attributeName = attributeName;
            }
            return this;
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
        public RemoteOperationArgumentInvalidException build() {
            return new RemoteOperationArgumentInvalidException(this);
        }

        private String m_attributeName;
        private String m_resourceId;
        private String m_validationCode;
    }

    /**
     * @return the name of the argument attribute that failed validation, or null if none was sent
     */
    public String getAttributeName() {
        return m_attributeName;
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

    private RemoteOperationArgumentInvalidException(Builder builder) {
        super(builder);
        m_attributeName = builder.m_attributeName;
        m_resourceId = builder.m_resourceId;
        m_validationCode = builder.m_validationCode;
    }

    private final String m_attributeName;
    private final String m_resourceId;
    private final String m_validationCode;
}
