package com.vallalor.publishedconnection.errorhandling;

/**
 * Exception classes should extend this class in order to classify the exception as a client error.
 */
public abstract class ClientFaultException extends RuntimeException {
    /**
     * Unchecked, so commands can throw subclasses without declaring them.
     */
    public ClientFaultException(String message) {
        super(message);
    }
}
