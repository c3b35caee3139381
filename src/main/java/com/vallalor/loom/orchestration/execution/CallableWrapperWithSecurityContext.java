package com.vallalor.loom.orchestration.execution;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.security.ThreadLocalFlowEditSessionHolder;

import java.util.Map;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Wraps a callable so that it runs with the security context,
 * "thread-local flow edit session", and log context that were current
 * on the thread which created the wrapper.
 */
public class CallableWrapperWithSecurityContext<T> implements Callable<T>
{
  private final Callable<T> wrapped;
  private final Map<String, String> map;
  private Authentication authentication;
  private FlowEditSession session;

  private static Logger logger = LoggerFactory.getLogger(CallableWrapperWithSecurityContext.class);

  /**
   * Fields are captured at construction, on the creating thread, so the wrapper must be built
   * there; the executing thread's own values are never read.
   */
  CallableWrapperWithSecurityContext(Callable<T> wrapped)
  {
    this.wrapped = wrapped;
    this.map = MDC.getCopyOfContextMap();
    this.authentication = SecurityContextHolder.getContext().getAuthentication();
    this.session = ThreadLocalFlowEditSessionHolder.getSession();
  }

  public T call() throws Exception
  {
    try {
      // Set before the call so the wrapped task runs under the creator's authentication, session
      // and log context, even on a pooled thread.
      SecurityContextHolder.getContext().setAuthentication(authentication);
      ThreadLocalFlowEditSessionHolder.setSession(session);
      MDC.setContextMap(map);
      return wrapped.call();
    } finally {
      // Don't leave the context behind on the executing thread
      SecurityContextHolder.clearContext();
      ThreadLocalFlowEditSessionHolder.clearSession();
    }
  }

}
