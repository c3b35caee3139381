package com.vallalor.microservices.status.client;

import com.vallalor.microservices.status.service.ErrorSource;

/**
 * Base class of the exceptions a client raises for a failed call to another service. Unlike the
 * service exceptions it carries no service or operation name: it describes the failure as the
 * caller sees it.
 */
public abstract class ClientException extends RuntimeException {

    /**
     * The base builder for all client exceptions. Subclasses specialize T so that chained calls
     * return their own builder type.
     *
     * @param <T> the concrete builder type
     */
    public static abstract class Builder<T extends Builder<T>> {

        /**
         * @param description details of the failure, used when no message is set; ignored if null or empty
         * @return this instance
         */
        @SuppressWarnings("unchecked")
        public T withDescription(String description) {
            if (description != null && !description.isEmpty()) {
                m_description = description;
            }
            return (T) this;
        }

        /**
         * @param message the message, used as is; ignored if null or empty
         * @return this instance
         */
        @SuppressWarnings("unchecked")
        public T withMessage(String message) {
            if (message != null && !message.isEmpty()) {
                m_message = message;
            }
            return (T) this;
        }

        /**
         * @param cause the cause
         * @return this instance
         */
        @SuppressWarnings("unchecked")
        public T withCause(Throwable cause) {
            m_cause = cause;
            return (T) this;
        }

        /**
         * @param errorSource the error source; null keeps the current one
         * @return this instance
         */
        @SuppressWarnings("unchecked")
        public T withErrorSource(ErrorSource errorSource) {
            if (errorSource != null) {
                m_errorSource = errorSource;
            }
            return (T) this;
        }

        /**
         * @return the explicit message if set, otherwise the description
         */
        public String getMessage() {
            return m_message != null ? m_message : m_description;
        }

        public abstract ClientException build();

        private String m_description;
        private String m_message;
        private Throwable m_cause;
        private ErrorSource m_errorSource = ErrorSource.NeedsClassification;
    }

    /**
     * @return the error source the called service reported, NeedsClassification if none
     */
    public ErrorSource getErrorSource() {
        return m_errorSource;
    }

    protected ClientException(Builder<?> builder) {
        super(builder.getMessage(), builder.m_cause);
        m_errorSource = builder.m_errorSource;
    }

    private final ErrorSource m_errorSource;
}
