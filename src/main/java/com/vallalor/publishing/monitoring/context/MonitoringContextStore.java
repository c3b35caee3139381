/*
 * Keeps a separate stack of monitoring contexts for each thread. putContext pushes, getContext
 * reads the top, and deleteContext pops, clearing the thread's entry once its stack is empty.
 */
package com.vallalor.publishing.monitoring.context;

import java.util.Objects;
import java.util.Stack;

/**
 * Maintains a ThreadLocal<> stack of IMonitoringContext as we jump into and out of nested activity.
 */
public class MonitoringContextStore {
  private final ThreadLocal<Stack<IMonitoringContext>> m_store;

  public MonitoringContextStore() {
    m_store = new ThreadLocal<>();
  }

  // Allows supplying the thread-local store directly
  MonitoringContextStore(ThreadLocal<Stack<IMonitoringContext>> store) {
    m_store = Objects.requireNonNull(store);
  }

  public void putContext(IMonitoringContext context) {
    Stack<IMonitoringContext> contextStack = m_store.get();
    // The stack is created lazily on each thread's first push.
    if (contextStack == null) {
      contextStack = new Stack<>();
      m_store.set(contextStack);
    }

    contextStack.push(context);
  }

  public void deleteContext() {
    Stack<IMonitoringContext> contextStack = m_store.get();
    if (contextStack != null) {
      contextStack.pop();
      if (contextStack.empty()) {
        // Removing the entry, rather than keeping an empty stack, makes getContext return null
        // again.
        m_store.remove();
      }
    }
  }

  public IMonitoringContext getContext() {
    Stack<IMonitoringContext> contextStack = m_store.get();
    if (contextStack == null) {
      return null;
    }

    return contextStack.peek();
  }
}
