/*
 * Renders an exception as its simple class name only, without package or message.
 */
package com.vallalor.publishing.metrics.exceptions;

public class ShortExceptionStrategy implements IExceptionStringStrategy {
  @Override
  public String apply(Throwable exception) {
    return exception.getClass().getSimpleName();
  }
}
