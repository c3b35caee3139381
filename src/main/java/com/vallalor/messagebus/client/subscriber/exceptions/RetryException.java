package com.vallalor.messagebus.client.subscriber.exceptions;

/**
 * If the code catches this exception, the action can be retried.
 *
 */
public class RetryException extends RuntimeException {
    /**
     * Carries no topic or other fields; the message and the cause are all it holds.
     */
    public RetryException(String message, Throwable cause) {
        super(message, cause);
    }
}
