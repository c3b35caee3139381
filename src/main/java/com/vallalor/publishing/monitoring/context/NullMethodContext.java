/*
 * A no-op method context that ignores both exceptions and close.
 */
package com.vallalor.publishing.monitoring.context;

class NullMethodContext implements IMethodContext {
  @Override
  public void notifyException(Exception e) {
    /* Do nothing */
  }

  @Override
  public void close() {
    /* Do nothing */
  }
}
