/*
 * Summarises an exception and its cause chain as one string. Each throwable becomes its first
 * stack frame not matched by the class filters, and at most three such entries are joined.
 * getCausesFromThrowable walks getCause, apply trims the list, and throwableToString with
 * stackElementToString formats each entry.
 */
package com.vallalor.publishing.metrics.exceptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class ExceptionCausalChainStrategy implements IExceptionStringStrategy {
  private static final int MAX_TRAVERSAL_EXCEPTION_DEPTH = 3;

  /**
   * Maps a frame's class name to the method names to skip; a null set skips every method of that
   * class, and an empty set skips none.
   */
  private final Map<String, Set<String>> m_classFilters;

  public ExceptionCausalChainStrategy() {
    this(new HashMap<>());
  }

  public ExceptionCausalChainStrategy(Map<String, Set<String>> classFilters) {
    m_classFilters = Objects.requireNonNull(classFilters, "classFilters cannot be null.");
  }

  private List<String> getCausesFromThrowable(Throwable rootCause) {
    List<String> orderedSeen = new ArrayList<>();
    // Throwable keeps identity equality, so this set stops the walk when a cause chain loops back
    // on itself.
    Set<Throwable> seen = new HashSet<>();

    while (rootCause != null) {
      if (seen.add(rootCause)) {
        orderedSeen.add(this.throwableToString(rootCause));
      } else {
        break;
      }
      rootCause = rootCause.getCause();
    }
    return orderedSeen;
  }

  @Override
  public String apply(Throwable exception) {
    Objects.requireNonNull(exception);

    List<String> exceptionsSeen = getCausesFromThrowable(exception);

    // Keep the first causes and replace the last kept slot with the innermost cause.
    int elementCount = exceptionsSeen.size();
    // A chain of A caused by B, C, D and E gives five entries, which become A, B, E; with three or
    // fewer entries all are kept.
    if (exceptionsSeen.size() > MAX_TRAVERSAL_EXCEPTION_DEPTH) {
      elementCount = MAX_TRAVERSAL_EXCEPTION_DEPTH;
      exceptionsSeen.set(elementCount - 1, exceptionsSeen.get(exceptionsSeen.size() - 1));
    }

    StringBuilder stringBuilder = new StringBuilder();
    // Entries are appended with no separator between them.
    for (int i = 0; i < elementCount; i++) {
      stringBuilder.append(exceptionsSeen.get(i));
    }
    return stringBuilder.toString();
  }

  /**
   * Gives the frame's class and method with the throwable class in parentheses, such as
   * Foo.bar(java.io.IOException); the frame's file and line are left out.
   */
  private String stackElementToString(Class<?> throwableClass, StackTraceElement el) {
    return String.format(
        "%s.%s(%s)",
        el.getClassName(),
        el.getMethodName(),
        throwableClass.getName()
    );
  }

  /**
   * Returns true when the frame should be skipped.
   */
  private boolean filterExceptionStackFrame(StackTraceElement element) {
    if (!m_classFilters.containsKey(element.getClassName())) {
      return false;
    }

    Set<String> methodFilters = m_classFilters.get(element.getClassName());
    if (methodFilters == null) {
      return true;
    }

    if (methodFilters.contains(element.getMethodName())) {
      return true;
    }

    return false;
  }

  private String throwableToString(Throwable t) {
    Objects.requireNonNull(t);

    StackTraceElement[] stack = t.getStackTrace();
    if (stack != null) {
      for (StackTraceElement stackTraceElement : stack) {
        if (!filterExceptionStackFrame(stackTraceElement)) {
          // Frame zero is where the throwable was created, so the first unfiltered frame nearest
          // that point is used.
          return stackElementToString(t.getClass(), stackTraceElement);
        }
      }
    }

    // Reached when there are no frames or every frame is filtered, leaving only the class name.
    return t.getClass().getName();
  }
}
