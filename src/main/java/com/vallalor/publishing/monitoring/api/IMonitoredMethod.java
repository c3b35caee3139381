package com.vallalor.publishing.monitoring.api;

import java.time.Instant;
import java.util.Optional;

import org.aspectj.lang.Signature;

/**
 * One monitored call as passed to filters and consumers. The mapper derives the end time as start
 * plus duration, so both should describe the same call; the exception is empty when the call
 * returned normally.
 */
public interface IMonitoredMethod {
    /**
     * Get the method name
     * @return method name
     */
    String getName();

    /**
     * Get the time when the method was started
     * @return method start time
     */
    Instant getStartTime();

    /**
     * Get the time it took for the method to execute
     * @return method execution duration in milliseconds
     */
    long getDurationInMs();

    /**
     * Get the method signature
     * @return method signature
     */
    Signature getSignature();

    /**
     * Get the arguments passed to this method
     * @return array containing all method arguments
     */
    Object[] getArguments();

    /**
     * Get the exception that stopped this method from executing successfully
     * @return exception
     */
    Optional<Exception> getException();

    /**
     *
     * @return if 0, this is a root of a thread, else this is a call
     * made from another method, and the number indicates the distance from the root
     */
    int getRelativeDepth();

}
