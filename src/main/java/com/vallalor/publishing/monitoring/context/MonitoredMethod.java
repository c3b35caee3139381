/*
 * Holds one finished monitored call: its signature, arguments, start time, relative nesting depth,
 * duration in milliseconds and optional exception. The display name is worked out once in the
 * constructor, and each getter returns the stored value.
 */
package com.vallalor.publishing.monitoring.context;

import com.vallalor.publishing.monitoring.api.IMonitoredMethod;

import java.time.Instant;
import java.util.Optional;

import org.aspectj.lang.Signature;

public class MonitoredMethod implements IMonitoredMethod {
  private final String m_name;
  private final Signature m_signature;
  private final Object[] m_arguments;
  private final int m_relativeCallDepth;
  private final Instant m_startTime;
  private final long m_duration;
  private final Optional<Exception> m_exception;

  public MonitoredMethod(
          Signature signature,
          Object[] arguments,
          Instant startTime,
          int relativeCallDepth,
          long durationInMs,
          Optional<Exception> exception) {

    // getMethodName dereferences the signature and its declaring type, so a null signature fails
    // here with a NullPointerException.
    m_name = getMethodName(signature);
    m_signature = signature;
    m_arguments = arguments;
    m_startTime = startTime;
    m_relativeCallDepth = relativeCallDepth;
    m_duration = durationInMs;
    m_exception = exception;
  }

  String getMethodName(Signature signature) {
    // Joins the declaring class's simple name and the method name; for example, method render on
    // class PageBuilder gives PageBuilder.render.
    return signature.getDeclaringType().getSimpleName() + "." + signature.getName();
  }

  @Override
  public String getName() {
    return m_name;
  }

  @Override
  public Instant getStartTime() {
    return m_startTime;
  }

  @Override
  public long getDurationInMs() {
    return m_duration;
  }

  @Override
  public Signature getSignature() {
    return m_signature;
  }

  @Override
  public Object[] getArguments() {
    return m_arguments;
  }

  @Override
  public Optional<Exception> getException() {
    return m_exception;
  }

  @Override
  public int getRelativeDepth() {
    return m_relativeCallDepth;
  }
}
