/*
 * Unchecked exception that GlobalExceptionHandler turns into a 400; the varargs constructor
 * formats its message with String.format.
 */
package com.vallalor.voltron.logging;

public class IndexMaxResultWindowException extends RuntimeException {
    public IndexMaxResultWindowException(String message) {
        super(message);
    }

    public IndexMaxResultWindowException(String messageFormat, Object... args) {
        super(String.format(messageFormat, args));
    }
}
