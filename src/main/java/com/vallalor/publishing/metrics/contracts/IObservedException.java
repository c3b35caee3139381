package com.vallalor.publishing.metrics.contracts;

import java.time.Instant;

/**
 * This interface holds details about an exception that was observed in a certain place of the running code.
 * The observation does not necessarily mean that this is an unhandled exception causing the operation to fail,
 * it just means that it was observed during the operation of some code by a metric system.
 */
public interface IObservedException {
    /**
     * Exception instance that was observed.
     *
     * @return exception instance
     */
    Throwable getException();

    /**
     * Time when the exception was observed.
     *
     * @return {@link java.time.Instant} of the event
     */
    Instant getTime();

    /**
     * Name (or location text), that identifies the location, in which the exception was observed.
     *
     * @return location text
     */
    String getLocationName();
}
