package com.vallalor.microservices.status.service;

/**
 * Thrown when the system is not in a state required for an operation.
 */
public class OperationPreconditionFailedException extends StatusException {

    /**
     * Builder for OperationPreconditionFailedException. Subclasses of the exception extend it by binding T to their own builder.
     * The inherited setters are overridden so that chained calls on a raw builder keep this type.
     *
     * @param <T> the concrete builder type
     */
    public static class Builder<T extends Builder<T>> extends StatusException.Builder<T> {

        public Builder() {
            withDescription("A precondition of the operation failed");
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
        public OperationPreconditionFailedException build() {
            return new OperationPreconditionFailedException(this);
        }

        private String m_resourceId;
        private String m_validationCode;
    }

    @Override
    public Builder<?> getBuilder() {
        return new Builder<>();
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

    protected OperationPreconditionFailedException(Builder<?> builder) {
        super(builder);
        m_resourceId = builder.m_resourceId;
        m_validationCode = builder.m_validationCode;
    }

    private final String m_resourceId;
    private final String m_validationCode;
}
