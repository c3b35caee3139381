package com.vallalor.publishing.monitoring.context;

import org.aspectj.lang.Signature;

/**
 * An implementation of IMonitoringContext which does not perform any operations.
 */
public class NullMonitoringContext implements IMonitoringContext {
  @Override
  public IMethodContext monitorMethod(Signature signature, Object[] arguments) {
    // Nothing is timed or reported for this method.
    return new NullMethodContext();
  }

  @Override
  public void close() {
    /* Do nothing */
  }
}
