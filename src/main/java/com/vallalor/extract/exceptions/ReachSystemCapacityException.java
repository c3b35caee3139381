/*
 * Signals that the system reached its capacity limit, keeping that limit for callers. The message
 * is fixed and omits the number, so code needing it must call getMaximumCapacity.
 * toStatusException reports resource exhaustion attributed to configuration.
 */
package com.vallalor.extract.exceptions;

import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.ResourceExhaustedException;
import com.vallalor.microservices.status.service.StatusException;

public class ReachSystemCapacityException extends ExtractException {
    private final int maximumCapacity;

    public ReachSystemCapacityException(int maximumCapacity) {
        super("Reach system maximum capacity.");
        this.maximumCapacity = maximumCapacity;
    }

    public int getMaximumCapacity() {
        return maximumCapacity;
    }

    @Override
    public StatusException toStatusException() {
        return new ResourceExhaustedException.Builder()
                .withCause(this)
                .withMessage(getMessage())
                .withErrorSource(ErrorSource.Configuration)
                .build();
    }
}
