/*
 * Wraps a jOOR ReflectException in an unchecked exception whose message is taken from the wrapped
 * exception, while it also carries a separate description and cause. A fluent Builder collects the
 * three values and passes them to the constructor.
 */
package com.vallalor.datacomposition.queryresolution.visitor.exception;

import org.joor.ReflectException;

/**
 * A VisitorException is a simple wrapper around a ReflectException, thrown as a RuntimeException.
 */
public class VisitorException extends RuntimeException {
    private final String description;
    private final ReflectException reflectException;
    private final Throwable cause;

    /**
     * The reflectException must be non-null, because its message is read in the super call.
     * Description and cause may be null.
     */
    public VisitorException(String description, ReflectException reflectException, Throwable cause) {
        super(reflectException.getMessage(), cause);
        this.description = description;
        this.cause = cause;
        this.reflectException = reflectException;
    }

    public String getDescription() {
        return description;
    }

    public ReflectException getReflectException() {
        return reflectException;
    }

    /**
     * Returns the stored field, which holds the same value that was handed to the superclass
     * constructor.
     */
    @Override
    public Throwable getCause() {
        return cause;
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String description;
        private Throwable cause;
        private ReflectException reflectException;

        public Builder() {}

        public Builder withDescription(String description) {
            this.description = description;

            return this;
        }

        public Builder withCause(Throwable cause) {
            this.cause = cause;

            return this;
        }

        public Builder withReflectException(ReflectException reflectException) {
            this.reflectException = reflectException;

            return this;
        }

        /**
         * Throws NullPointerException if withReflectException was never called, because the
         * constructor reads that exception's message.
         */
        public VisitorException build() {
            return new VisitorException(description, reflectException, cause);
        }
    }

}
