/*
 * Emits three entries per exception through the output callback: the message, the class name and a
 * stack string from the injected strategy.
 */
package com.vallalor.publishing.metrics.exceptions;

import java.util.Objects;
import java.util.function.BiConsumer;

public class DefaultExceptionMapper implements IExceptionMapper {
  private final IExceptionStringStrategy exceptionStringStrategy;

  public DefaultExceptionMapper(IExceptionStringStrategy exceptionStringStrategy) {
    this.exceptionStringStrategy = Objects.requireNonNull(exceptionStringStrategy);
  }

  @Override
  public void accept(Throwable exception, BiConsumer<String, Object> output) {
    // getMessage may return null, so the message value passed on can be null.
    output.accept("message", exception.getMessage());
    output.accept("class", exception.getClass().getName());
    output.accept("stacktrace", this.exceptionStringStrategy.apply(exception));
  }
}
