package com.vallalor.messagebus.client.shared.exceptions;

/**
 * Exception that indicates parsing errors for messages delivered to a subscriber.
 *
 */
public class MessageParseException extends RuntimeException {

    /**
     * Keeps no topic field, so the caller must put any context into the text.
     */
    public MessageParseException(String message, Throwable cause) {
        super(message, cause);
    }

}
