package com.vallalor.loom.common.security;

import com.vallalor.loom.common.FlowEditSession;

/**
 * Holds the FlowEditSession of the current thread, so a thread started for a request can carry
 * its parent's session. A thread without one gets null.
 */
public final class ThreadLocalFlowEditSessionHolder {
  private static final ThreadLocal<FlowEditSession> SESSION = new ThreadLocal<>();

  private ThreadLocalFlowEditSessionHolder() {
  }

  public static FlowEditSession getSession() {
    return SESSION.get();
  }

  public static void setSession(FlowEditSession session) {
    SESSION.set(session);
  }

  public static void clearSession() {
    SESSION.remove();
  }
}
