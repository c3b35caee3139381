package com.vallalor.datacat.commons.availability;

/**
 * Exception for {@link com.vallalor.datacat.commons.launchcontrol.LaunchControlClient}.
 */
public class LaunchControlException extends Exception {

    /**
     * Constructor for {@link LaunchControlException}.
     *
     * @param message The exception message. Refer to {@link String}.
     */
    public LaunchControlException(final String message) {
        // A checked exception, so callers must handle it; the online checker rethrows it
        // unchecked.
        super(message);
    }

    /**
     * Constructor for {@link LaunchControlException}.
     *
     * @param message The exception message. Refer to {@link String}.
     * @param error   The underlying error.
     */
    public LaunchControlException(final String message, final Throwable error) {
        // Keeps the underlying error as the cause.
        super(message, error);
    }
}
