/*
 * Defines the life-cycle states of a command, each with a fixed int code. fromValue maps a code
 * back to its state, and isDone treats completed, failed and canceled as final.
 */
package com.vallalor.extract.entity;

public enum CommandState {
    QUEUED(0),
    IN_PROGRESS(1),
    COMPLETED(2),
    FAILED(3),
    CANCELED(4);

    private final int value;

    private CommandState(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans every state in turn; an unknown code such as 7 throws IllegalArgumentException.
     */
    public static CommandState fromValue(int value) {
        for (CommandState v : values()) {
            if (v.getValue() == value) {
                return v;
            }
        }
        throw new IllegalArgumentException("Unrecognized value: " + value);
    }

    public boolean isSuccess() {
        return this == COMPLETED;
    }

    public boolean isFailed() {
        return this == FAILED;
    }

    public boolean isDone() {
        switch (this) {
        case COMPLETED:
        case FAILED:
        case CANCELED:
            return true;
        default:
            return false;
        }
    }
}
