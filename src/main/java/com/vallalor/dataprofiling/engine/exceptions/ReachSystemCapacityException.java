/*
 * Signals that the system is at maximum capacity; the message is fixed, and the capacity value is
 * read through getMaximumCapacity.
 */
package com.vallalor.dataprofiling.engine.exceptions;

public class ReachSystemCapacityException extends DataProfilingException {

    private final int maximumCapacity;

    public ReachSystemCapacityException(int maximumCapacity) {
        super("Reach system maximum capacity.");
        this.maximumCapacity = maximumCapacity;
    }

    public int getMaximumCapacity() {
        return maximumCapacity;
    }
}
