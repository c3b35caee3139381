package com.vallalor.publishing.monitoring.context;

import com.vallalor.publishing.monitoring.api.IMonitoredMethod;
import com.vallalor.publishing.monitoring.api.IMonitoringConsumer;
import com.vallalor.publishing.monitoring.api.IMonitoringFilter;

import java.time.Duration;
import java.time.Instant;
import java.util.Objects;
import java.util.Optional;

import org.aspectj.lang.Signature;

/**
 * MonitoringContext is the main implementation of the IMonitoringContext interface.
 * This implementation is assumed to be constructed, entered, and then exited within a single
 * thread.
 */
public class MonitoringContext implements IMonitoringContext {
  private final IMonitoringConsumer m_consumer;
  private final IMonitoringFilter m_filter;

  private boolean m_contextIsActive;
  private int m_currentRelativeDepth;

  /**
   * Constructs a monitoring context.  Methods not ignored by the provided filter are handed to
   * the provided consumer.
   *
   * @param filter filter which is applied before handing off methods to the consumer
   * @param consumer consumer which will persist the method
   * @throws NullPointerException if filter or consumer are null
   */
  public MonitoringContext(IMonitoringFilter filter, IMonitoringConsumer consumer) {
    m_contextIsActive = true;
    m_currentRelativeDepth = 0;

    m_consumer = Objects.requireNonNull(consumer);
    m_filter = Objects.requireNonNull(filter);
  }

  /**
   * Close this instance and its consumer.  Further method exits will have no effect and method
   * entry will be ignored once this is called.
   */
  @Override
  public void close() throws Exception {
    // Set before closing the consumer so that later method exits never reach the closed consumer.
    m_contextIsActive = false;
    m_consumer.close();
  }

  /**
   * Indicate to this instance that we're entering/executing a new method.  Returns
   * NullMethodContext instance if close has been called on this class.
   */
  @Override
  public IMethodContext monitorMethod(Signature signature, Object[] arguments) {
    if (m_contextIsActive) {
      // Depth counts open monitored calls: the first call gets 1, a call nested inside it gets 2.
      m_currentRelativeDepth++;
      return new MethodContext(signature, arguments, m_currentRelativeDepth);
    } else {
      return new NullMethodContext();
    }
  }
  
  /**
   * This is called from the inner context.
   */
  void handleMethodExit(MethodContext method) {
    // After close, exits are dropped: depth is left unchanged and nothing is handed to the
    // consumer.
    if (m_contextIsActive) {
      // Depth is decremented before filtering, so ignored methods still keep the count balanced. A
      // context closed twice decrements twice and is reported twice.
      m_currentRelativeDepth--;

      IMonitoredMethod monitoredMethod = method.toMonitoredMethod();
      if (!m_filter.ignoreMethod(monitoredMethod)) {
        m_consumer.accept(monitoredMethod);
      }
    }
  }

  class MethodContext implements IMethodContext {
    private final Instant m_startTime;
    private final Signature m_signature;
    private final Object[] m_arguments;
    private final int m_relativeCallDepth;

    private long m_duration;
    private Exception m_exception;

    public MethodContext(Signature signature, Object[] arguments, int relativeCallDepth) {
      m_startTime = Instant.now();
      m_signature = signature;
      m_arguments = arguments;
      m_relativeCallDepth = relativeCallDepth;
    }

    @Override
    public void notifyException(Exception e) {
      // A later call replaces the earlier exception; only the last one is reported.
      m_exception = e;
    }

    @Override
    public void close() {
      // Duration is fixed here, so toMonitoredMethod is only meaningful after close.
      m_duration = Duration.between(m_startTime, Instant.now()).toMillis();
      // The depth change in handleMethodExit assumes contexts close in reverse order of creation.
      MonitoringContext.this.handleMethodExit(this);
    }
    
    IMonitoredMethod toMonitoredMethod() {
      return new MonitoredMethod(
              m_signature,
              m_arguments,
              m_startTime,
              m_relativeCallDepth,
              m_duration,
              Optional.ofNullable(m_exception));
    }
  }
}
