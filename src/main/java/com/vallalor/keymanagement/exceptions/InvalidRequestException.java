package com.vallalor.keymanagement.exceptions;

/**
 * The key management service refused a request (an unknown key, a key of another site).
 */
public class InvalidRequestException extends Exception {
    public InvalidRequestException(String message) {
        super(message);
    }
}
