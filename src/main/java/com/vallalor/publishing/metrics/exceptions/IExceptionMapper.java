/*
 * Writes key and value pairs describing an exception to an output callback.
 */
package com.vallalor.publishing.metrics.exceptions;

import java.util.function.BiConsumer;

@FunctionalInterface
public interface IExceptionMapper extends BiConsumer<Throwable, BiConsumer<String, Object>> {
  @Override
  void accept(Throwable exception, BiConsumer<String, Object> output);
}
