/*
 * Swaps the thread's SLF4J MDC for a context built from an actor and restores the saved map on
 * close, for use in try-with-resources. The field initializer copies the context before the
 * constructor clears it, so requestId, localRequestId and serviceName carry over. They fall back
 * to '-' or 'dataprofiling' when absent. setupMDCFromActor is also called directly by
 * AuthenticatedUserLoggingContextInterceptor.
 */
package com.vallalor.dataprofiling.restservice.handlers;

import com.vallalor.dataprofiling.restservice.auth.Actor;

import java.util.Map;

import org.slf4j.MDC;

public final class LoggingScope implements AutoCloseable {

  /**
   * Null when the thread had no context map, in which case defaults apply and close only clears.
   */
  private final Map<String, String> oldContext = MDC.getCopyOfContextMap();

  public static String sanitizeSession(final String sessionToken) {
    if (sessionToken == null || sessionToken.isEmpty()) {
      return "";
    }
    // Keeps the text before the first '|', e.g. 'abc|xyz' gives 'abc'.
    final String[] tokenParts = sessionToken.split("\\|");
    return tokenParts[0];
  }

  private static String getSessionIdFromActor(final Actor actor) {
    try {
      // Any exception here yields '-', so a bad session id does not stop MDC setup.
      return sanitizeSession(actor.sessionId());
    } catch (final Exception ex) {
      return "-";
    }
  }

  private String getLogProperty(final String name) {
    return getLogProperty(name, "-");
  }

  private String getLogProperty(final String name, final String defaultValue) {
    if (oldContext == null) {
      return defaultValue;
    } else {
      return oldContext.getOrDefault(name, defaultValue);
    }
  }

  protected static void setupMDCFromActor(final Actor actor) {
    if (actor != null) {
      MDC.put("siteName", actor.siteLuid().toString());
      MDC.put("userName", actor.userLuid().toString());
      MDC.put("wgsessionid", getSessionIdFromActor(actor));
    } else {
      MDC.put("siteName", "-");
      MDC.put("userName", "-");
      MDC.put("wgsessionid", "-");
    }
  }

  private LoggingScope(final Actor actor) {
    MDC.clear();
    setupMDCFromActor(actor);
    MDC.put("requestId", getLogProperty("requestId"));
    MDC.put("localRequestId", getLogProperty("localRequestId"));
    MDC.put("serviceName", getLogProperty("serviceName", "dataprofiling"));
  }

  public static LoggingScope newScope(final Actor actor) {
    return new LoggingScope(actor);
  }

  @Override
  public void close() {
    MDC.clear();
    if (oldContext != null) {
      MDC.setContextMap(oldContext);
    }
  }
}
