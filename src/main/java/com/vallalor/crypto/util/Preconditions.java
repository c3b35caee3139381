package com.vallalor.crypto.util;

/**
 * Argument checks of the crypto classes.
 */
public final class Preconditions {
    private Preconditions() {
    }

    /**
     * @throws IllegalArgumentException with the message when the condition is false.
     */
    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
