/*
 * Collects MDC writes as deferred actions and applies them only when populate runs, on the calling
 * thread. Each with-method appends one action, so calling one twice writes the key twice and the
 * later non-empty value wins. Values are checked at populate time, not when added.
 */
package com.vallalor.datacomposition.monitoring;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

public class ThreadContextPopulator {

  /**
   * Not cleared by populate, so calling populate again replays every queued write.
   */
  List<Runnable> puts = new ArrayList<>();

  public static ThreadContextPopulator getNewPopulator() {
    return new ThreadContextPopulator();
  }

  public ThreadContextPopulator withSiteName(String site) {
    appendPut(() -> putInContext(ThreadContextKeys.SITE_NAME, site));
    return this;
  }

  public ThreadContextPopulator withWorkgroupSessionId(String workgroupSessionId) {
    appendPut(() -> putInContext(ThreadContextKeys.WORKGROUP_SESSION_ID, workgroupSessionId));
    return this;
  }

  public ThreadContextPopulator withResourceLocator(String resourceLocator) {
    appendPut(() -> putInContext(ThreadContextKeys.RESOURCE_LOCATOR, resourceLocator));
    return this;
  }

  public ThreadContextPopulator withRequestId(String requestId) {
    appendPut(() -> putInContext(ThreadContextKeys.REQUEST_ID, requestId));
    return this;
  }

  public void populate() {
    for (Runnable runnablePut : puts) {
      runnablePut.run();
    }
  }

  private void appendPut(Runnable put) {
    puts.add(put);
  }

  private void putInContext(ThreadContextKeys key, String value) {
    // Null or empty values are skipped with a warning, leaving any earlier value for that key in
    // place.
    if (!Strings.isNullOrEmpty(value)) {
      MDC.put(key.name(), value);
    } else {
      logger.warn("Attempted to put null or empty value into thread context for {}.", key.name());
    }
  }

  private final Logger logger = LoggerFactory.getLogger(ThreadContextPopulator.class);
}
