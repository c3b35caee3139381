/*
 * Carries the starting thread's Spring Security authentication and FlowEditSession into this
 * thread. start captures both from the caller's thread-local holders; run installs them, calls
 * runInSecurityContext, and clears both when that returns or throws.
 */
package com.vallalor.loom.common.security;

import com.vallalor.loom.common.FlowEditSession;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Thread that automatically shares the SecurityContext and FlowEditSession with the child thread.
 * To use, override runInSecurityContext.
 */
public class SecurityAwareThread extends Thread {
  private Authentication authentication;
  private FlowEditSession session;

  public SecurityAwareThread() {
    super();
  }

  public SecurityAwareThread(Runnable target) {
    super(target);
  }

  /**
   * Captures the values here rather than in the constructor, so they are those of the thread that
   * calls start.
   */
  @Override
  public synchronized void start() {
    authentication = SecurityContextHolder.getContext().getAuthentication();
    session = ThreadLocalFlowEditSessionHolder.getSession();
    super.start();
  }

  @Override
  public final void run() {
    try {
      SecurityContextHolder.getContext().setAuthentication(authentication);
      ThreadLocalFlowEditSessionHolder.setSession(session);
      runInSecurityContext();
    } finally {
      SecurityContextHolder.clearContext();
      ThreadLocalFlowEditSessionHolder.clearSession();
    }
  }

  protected void runInSecurityContext() {
    super.run();
  }
}
