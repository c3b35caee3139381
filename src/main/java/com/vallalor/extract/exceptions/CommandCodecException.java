/*
 * Wraps a failure to encode or decode an extract command and keeps its cause.
 */
package com.vallalor.extract.exceptions;

public class CommandCodecException extends ExtractException {

    public CommandCodecException(Throwable cause) {
        super("Encode/Decode extract command error.", cause);
    }
}
