package com.vallalor.microservices.status.service;

/**
 * Thrown when an argument of an operation is not valid.
 */
public class OperationArgumentInvalidException extends StatusException {

    /**
     * Builder for OperationArgumentInvalidException. Subclasses of the exception extend it by binding T to their own builder.
     * The inherited setters are overridden so that chained calls on a raw builder keep this type.
     *
     * @param <T> the concrete builder type
     */
    public static class Builder<T extends Builder<T>> extends StatusException.Builder<T> {

        public Builder() {
            withDescription("An argument of the operation is not valid");
        }

        /**
         * @param attributeName the name of the argument attribute that failed validation; ignored if null or empty
         * @return this instance
         */
        @SuppressWarnings("unchecked")
        public T withAttributeName(String attributeName) {
            if (attributeName != null && !attributeName.isEmpty()) {
                m_attributeName = attributeName;
            }
            return (T) this;
        }

        /**
         * @param resourceId the ID of the resource the operation was applied to; ignored if null or empty
         * @return this instance
         */
        @SuppressWarnings("unchecked")
        public T withResourceId(String resourceId) {
            if (resourceId != null && !resourceId.isEmpty()) {
                m_resourceId = resourceId;
            }
            return (T) this;
        }

        /**
         * @param validationCode the code of the validation rule that failed; ignored if null or empty
         * @return this instance
         */
        @SuppressWarnings("unchecked")
        public T withValidationCode(String validationCode) {
            if (validationCode != null && !validationCode.isEmpty()) {
                m_validationCode = validationCode;
            }
            return (T) this;
        }

        @Override
        public T withDescription(String description) {
            return super.withDescription(description);
        }

        @Override
        public T withMessage(String message) {
            return super.withMessage(message);
        }

        @Override
        public T withCause(Throwable cause) {
            return super.withCause(cause);
        }

        @Override
        public T withErrorSource(ErrorSource errorSource) {
            return super.withErrorSource(errorSource);
        }

        @Override
        public T withServiceName(String serviceName) {
            return super.withServiceName(serviceName);
        }

        @Override
        public T withOperationName(String operationName) {
            return super.withOperationName(operationName);
        }

        @Override
        public OperationArgumentInvalidException build() {
            return new OperationArgumentInvalidException(this);
        }

        private String m_attributeName;
        private String m_resourceId;
        private String m_validationCode;
    }

    @Override
    public Builder<?> getBuilder() {
        return new Builder<>();
    }

    /**
     * @return the name of the argument attribute that failed validation, or null if none was set
     */
    public String getAttributeName() {
        return m_attributeName;
    }

    /**
     * @return the ID of the resource the operation was applied to, or null if none was set
     */
    public String getResourceId() {
        return m_resourceId;
    }

    /**
     * @return the code of the validation rule that failed, or null if none was set
     */
    public String getValidationCode() {
        return m_validationCode;
    }

    protected OperationArgumentInvalidException(Builder<?> builder) {
        super(builder);
        m_attributeName = builder.m_attributeName;
        m_resourceId = builder.m_resourceId;
        m_validationCode = builder.m_validationCode;
    }

    private final String m_attributeName;
    private final String m_resourceId;
    private final String m_validationCode;
}
