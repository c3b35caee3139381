package com.vallalor.microservices.status.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class for all exceptions that can be thrown
 * by a service implementation to indicate the type of failure that occurred.
 * <p/>
 * Each StatusException has an optional developer-friendly description, which can include
 * additional details about the exception.
 * <p/>
 * Subclass builders must extend the base builder by specializing T and override the build method.
 *
 */
public abstract class StatusException extends RuntimeException {

    //Object name to be used to parameterize the logger
    private static final Logger LOGGER = LoggerFactory.getLogger(StatusException.class);

    /**
     * The base builder for all StatusException classes.
     * Subclasses must specialize T so that method chaining returns their own builder type.
     * build() returns an instance of their StatusException associated with the builder.
     * <p/>
     * By default, the builder marks the exception's origin as "NeedsClassification".
     *
     * @param <T> Needed for specialization of Subclass builders
     */
    public static abstract class Builder<T extends Builder<T>> {

        /**
         * Set a free form description
         * <p>
         * The purpose of this description is to provide details on this failure instance.
         * It is meant to help debugging.
         *
         * @param description A free format string. Ignored if null or empty.
         * @return this instance
         */
        public T withDescription(String description) {
            if (description != null && !description.isEmpty()) {
                m_description = description;
            }
            // This unchecked cast is correct only when a subclass binds T to its own builder type,
            // as the bound Builder<T extends Builder<T>> intends.
            return (T) this;
        }

        /**
         * Set the message, which is used as is instead of one built from the description.
         *
         * @param message the message; ignored if null or empty
         * @return this instance
         */
        public T withMessage(String message) {
            if (message != null && !message.isEmpty()) {
                m_message = message;
            }
            return (T) this;
        }

        /**
         * Set the cause.
         *
         * @param cause the cause
         * @return this instance
         */
        public T withCause(Throwable cause) {
            // Unlike the other setters, this accepts null, which clears a cause set earlier.
            m_cause = cause;
            return (T) this;
        }

        /**
         * Set the error source for the status. If not set, default is NeedsClassification
         *
         * @param errorSource the error source
         * @return this instance
         */
        public T withErrorSource(ErrorSource errorSource) {
            // Null keeps the current value, which is NeedsClassification unless set before.
            if (errorSource != null ) {
                m_errorSource = errorSource;
            }
            return (T) this;
        }

        /**
         * Set the service name
         *
         * @param serviceName The name of the service
         * @return this instance
         */
        public T withServiceName(String serviceName) {
            if (serviceName != null && !serviceName.isEmpty()) {
                m_serviceName = serviceName;
            }
            return (T) this;
        }

        /**
         * Set the operation name
         *
         * @param operationName The name of the operation
         * @return this instance
         */
        public T withOperationName(String operationName) {
            if (operationName != null && !operationName.isEmpty()) {
                m_operationName = operationName;
            }
            return (T) this;
        }


        /**
         * Returns the explicit message if set, otherwise a message built from the description.
         *
         * @return the message
         */
        public String getMessage() {
            // An explicit message wins outright. The description, service name and operation name
            // then never appear in the message.
            if (m_message != null && !m_message.isEmpty()) {
                return m_message;
            }
            // This is only a warning. Building goes on, and the missing description is passed to
            // buildMessage.
            if (m_description == null || m_description.isEmpty()) {
                LOGGER.warn(this.getClass().getName() + " has no message or description set");
            }
            return buildMessage(m_description);
        }

        public Throwable getCause() {
            return m_cause;
        }

        /**
         * build the message payload
         *
         * @param description the description to include in the message
         * @return the message
         */
        protected String buildMessage(String description) {
            // Missing names get placeholders. For example, service "search", operation "query" and
            // description "timeout" give "search/query reported timeout". With nothing set, the
            // result is "UnidentifiedService/UnidentifiedOperation reported null". Subclasses may
            // replace this format entirely.
            final StringBuilder messageBuilder = new StringBuilder();
            if (m_serviceName != null) {
                messageBuilder.append(m_serviceName);
            } else {
                messageBuilder.append("UnidentifiedService");
            }
            messageBuilder.append("/");
            if (m_operationName != null) {
                messageBuilder.append(m_operationName);
            } else {
                messageBuilder.append("UnidentifiedOperation");
            }
            messageBuilder.append(" reported ");
            messageBuilder.append(description);

            return messageBuilder.toString();
        }

        /**
         * Creates the exception object from the builder's fields.
         *
         * @return the exception
         */
        public abstract StatusException build();

        // the optional failure details
        private String m_description;

        // the optional  failure message
        private String m_message;

        // the optional  cause of the exception ( for chaining exceptions)
        private Throwable m_cause;

        // the optional name of the service
        private String m_serviceName;

        // the optional name of the operation
        private String m_operationName;

        // the error source, defaults to NeedsClassification
        private ErrorSource m_errorSource = ErrorSource.NeedsClassification;
    }

    /**
     * Gets a new builder instance for this exception.
     *
     * @return a new builder
     */
    public abstract Builder<?> getBuilder();

    /**
     * Description of what type of failure occurred.
     * Same as getMessage.
     *
     * @return A description
     */
    @Deprecated
    public String getDescription() {
        return getMessage();
    }

    /**
     * Returns the error source for the status exception.
     *
     * @return the error source
     */
    public ErrorSource getErrorSource() {
        return m_errorSource;
    }

    /**
     * Returns the name of the service
     *
     * @return the service name
     */

    public final String getServiceName() {
        // This returns null when never set, even though the message shows "UnidentifiedService" in
        // that case.
        return m_serviceName;
    }


    /**
     * Returns the name of the service operation
     *
     * @return Returns the name of the service operation
     */
    public final String getOperationName() {
        // This returns null when never set, while the message shows "UnidentifiedOperation".
        return m_operationName;
    }

    /**
     * Constructor for classes derived from StatusException
     *
     * @param builder used to initialize the exception
     */
    protected StatusException(Builder<?> builder) {
        // The message is fixed here, once, through the subclass's buildMessage override, which
        // runs before any subclass field is assigned. Changing the builder afterwards does not
        // alter this exception.
        super(builder.getMessage(), builder.getCause());
        // These private builder fields are readable here because Builder is nested in this class.
        m_errorSource = builder.m_errorSource;
        m_serviceName = builder.m_serviceName;
        m_operationName = builder.m_operationName;
    }

    // Describes the failure context
    private final ErrorSource m_errorSource;

    // the service that reported the status condition
    private final String m_serviceName;

    // the operation on the service that reported the status condition
    private final String m_operationName;

}
