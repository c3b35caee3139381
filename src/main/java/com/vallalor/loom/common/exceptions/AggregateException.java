package com.vallalor.loom.common.exceptions;

import java.util.Arrays;
import java.util.List;

/**
 * The failures of every attempt of a retried call (Transient.retry), in the order they happened.
 * The last failure is the cause.
 */
public class AggregateException extends Exception {

    private final List<Throwable> childExceptions;

    public AggregateException(Throwable[] childExceptions) {
        super(childExceptions.length + " attempt(s) failed",
                childExceptions.length > 0 ? childExceptions[childExceptions.length - 1] : null);
        this.childExceptions = Arrays.asList(childExceptions);
    }

    public List<Throwable> getChildExceptions() {
        return childExceptions;
    }
}
