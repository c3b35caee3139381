/*
 * Unchecked exception carrying a message length and the limit it broke. Both are written into the
 * text and kept as ints for callers to read back.
 */
package com.vallalor.messagebus.client.publisher.exceptions;

/**
 * Exception that indicates that message size limit was exceeded.
 *
 */
public class MessageSizeLimitExceededException extends RuntimeException {
    private final int m_messageLength;
    private final int m_lengthLimit;

    public MessageSizeLimitExceededException(int messageLength, int lengthLimit) {
        // Values go in as given, so (300, 256) reads "Message size: 300 exceeds limit: 256"; the
        // constructor does not compare them.
        super(String.format("Message size: %d exceeds limit: %d", messageLength, lengthLimit));
        m_messageLength = messageLength;
        m_lengthLimit = lengthLimit;
    }

    public int getMessageLength() {
        return m_messageLength;
    }

    public int getMessageLengthLimit() {
        return m_lengthLimit;
    }
}
