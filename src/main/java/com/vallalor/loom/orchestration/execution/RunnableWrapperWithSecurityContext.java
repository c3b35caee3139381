package com.vallalor.loom.orchestration.execution;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.security.ThreadLocalFlowEditSessionHolder;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Wraps a runnable so that it runs with the security context,
 * "thread-local flow edit session", and log context that were current
 * on the thread which created the wrapper.
 */
public class RunnableWrapperWithSecurityContext implements Runnable
{
  private final Runnable wrapped;
  private final Map<String, String> map;
  private static Logger logger = LoggerFactory.getLogger(RunnableWrapperWithSecurityContext.class);
  private final Authentication authentication;
  private final FlowEditSession session;

  /**
   * Snapshots the creator's log context, authentication and session; construct this on the
   * submitting thread, because run() replaces whatever the pool thread holds.
   */
  RunnableWrapperWithSecurityContext(Runnable wrapped)
  {
    this.wrapped = wrapped;
    this.map = MDC.getCopyOfContextMap();
    this.authentication = SecurityContextHolder.getContext().getAuthentication();
    this.session = ThreadLocalFlowEditSessionHolder.getSession();
  }

  public void run()
  {
    try {
      // Installed before the task runs so it never sees values left by an earlier task on the same
      // pooled thread.
      SecurityContextHolder.getContext().setAuthentication(authentication);
      ThreadLocalFlowEditSessionHolder.setSession(session);
      MDC.setContextMap(map);
      wrapped.run();
    } finally {
      // Don't leave the context behind on the executing thread
      SecurityContextHolder.clearContext();
      ThreadLocalFlowEditSessionHolder.clearSession();
    }
  }
}
