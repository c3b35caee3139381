package com.vallalor.publishing.monitoring.context;

import org.aspectj.lang.Signature;

/**
 * IMonitoringContext receives method information (signature and arguments) for the methods being
 * monitored and hands out an IMethodContext for each of them, which collects timing and exception
 * information until it is closed.
 * Implementation classes beginning with 'Null' are no-ops.
 *
 * It's recommended that the IMethodContext returned by monitorMethod be placed in a
 * try-with-resources block.
 */
public interface IMonitoringContext extends AutoCloseable {
  /**
   * Close each returned context once, innermost first, so nested call depths stay balanced.
   */
  IMethodContext monitorMethod(Signature signature, Object[] arguments);
}
