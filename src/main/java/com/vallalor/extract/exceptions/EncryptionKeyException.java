/*
 * Extract error with a message and a cause that relies on the base class's status mapping.
 */
package com.vallalor.extract.exceptions;

public class EncryptionKeyException extends ExtractException {
    public EncryptionKeyException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
