package com.vallalor.messagebus.service.exceptions;

/**
 * Exception class that corresponds to a conflicts with the state of the subscriber based on a requested change
 * of the subscription.
 */
public class SubscriberConflictException extends RuntimeException {

    /**
     * Constructs an instance of this class.
     *
     * @param message error message
     */
    public SubscriberConflictException(String message) {
        // Unchecked, carries only a message. There is no cause to chain.
        super(message);
    }
}
