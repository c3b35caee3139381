package com.vallalor.publishing.metrics.contracts;

/**
 * A generic supplier allowing to throw checked exceptions.
 *
 * @param <Ex>        type of exception thrown in case of a failure
 * @param <Value> result type
 */
@FunctionalInterface
public interface CheckableSupplier<Ex extends Throwable, Value> {
    /**
     * Gets result.
     *
     * @return result
     * @throws Ex checked exception to signal failures
     */
    Value get() throws Ex;
}
