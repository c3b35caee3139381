/*
 * Unchecked exception for a rejected or ambiguous session; like AuthenticationFailedException, it
 * ends as a 401 reply.
 */
package com.vallalor.voltron.session;

public class InvalidSessionException extends RuntimeException {
    private static final long serialVersionUID = 1579990189078868131L;

    public InvalidSessionException(String message) {
        this(message, null);
    }

    public InvalidSessionException(String message, Throwable cause) {
        super(message, cause);
    }
}
