package com.vallalor.messagebus.service.exceptions;

/**
 * An exception that represents the state where a destination service attempted to make a
 * subscription without a registered destination service.
 */
public class UnregisteredDestinationServiceException extends RuntimeException {
    /**
     * Unchecked, carries only a message.
     */
    public UnregisteredDestinationServiceException(String message) {
        super(message);
    }
}
