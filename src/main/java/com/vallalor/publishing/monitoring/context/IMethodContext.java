/*
 * Handle for one monitored call; notifyException records a failure before close.
 */
package com.vallalor.publishing.monitoring.context;

public interface IMethodContext extends AutoCloseable {
  void notifyException(Exception e);
}
