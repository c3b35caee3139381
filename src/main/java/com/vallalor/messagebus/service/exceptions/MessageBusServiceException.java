package com.vallalor.messagebus.service.exceptions;

/**
 * A custom messagebus service exception class for wrapping both checked and other
 * unchecked exceptions.
 */
public class MessageBusServiceException extends RuntimeException {

    /**
     * Unchecked. The cause is kept, so the original stack trace survives the wrapping.
     */
    public MessageBusServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
