package com.vallalor.publishing.metrics.exceptions;

import java.util.function.Function;

/**
 * Turns a throwable into one summary string.
 */
@FunctionalInterface
public interface IExceptionStringStrategy extends Function<Throwable, String> {
}
