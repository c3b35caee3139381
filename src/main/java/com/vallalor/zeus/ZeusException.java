package com.vallalor.zeus;

/**
 * Failure of a Zeus call that produced no response object. Unchecked, see {@link Zeus}.
 */
public class ZeusException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ZeusException(final String message) {
        super(message);
    }

    public ZeusException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
