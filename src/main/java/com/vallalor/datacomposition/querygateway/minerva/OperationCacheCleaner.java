/*
 * Calls cleanUp on a Guava cache of operation futures at a fixed rate, so pending cache
 * maintenance such as removing expired entries happens even when the cache sees no traffic. The
 * first delay and the period come from Spring properties in seconds. The scheduler is a static
 * single-thread pool, so every instance shares it. preDestroy cancels the scheduled task, if there
 * is one, and shuts that pool down.
 */
package com.vallalor.datacomposition.querygateway.minerva;

import com.google.common.cache.Cache;
import com.vallalor.datacomposition.querygateway.minerva.api.QueryOperationKey;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * Cleans up the query operation cache at regular intervals.
 */
@Component
@Lazy
public class OperationCacheCleaner {

  private static final Logger LOGGER = LoggerFactory.getLogger(OperationCacheCleaner.class);
  private static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

  private final long cleanUpCacheInitialDelaySeconds;

  private final long cleanUpCachePeriodSeconds;

  private ScheduledFuture<?> scheduledFuture;

  public OperationCacheCleaner(
      @Value("${query_gateway_service.operation_cache_cleanup_initial_delay.seconds}")
        long cleanUpCacheInitialDelaySeconds,
      @Value("${query_gateway_service.operation_cache_cleanup_period.seconds}")
        long cleanUpCachePeriodSeconds) {
    this.cleanUpCacheInitialDelaySeconds = cleanUpCacheInitialDelaySeconds;
    this.cleanUpCachePeriodSeconds = cleanUpCachePeriodSeconds;
    this.scheduledFuture = null;

    LOGGER.info("Starting OperationCacheCleaner.");
  }

  /**
   * Each call starts a new repeating task and stores it in scheduledFuture. With a delay of 60 and
   * a period of 300, cleanups run at 60, 360, 660 seconds and so on. A period of zero or less
   * makes scheduleAtFixedRate throw IllegalArgumentException.
   */
  public void cleanUpCacheAtRegularIntervals(
      Cache<QueryOperationKey, CompletableFuture<String>> cache) {

    Runnable runnable = new Runnable() {
      public void run() {
        LOGGER.debug("Cleaning up query operation cache.");
        cache.cleanUp();
      }
    };

    scheduledFuture = scheduler.scheduleAtFixedRate(
        runnable,
        cleanUpCacheInitialDelaySeconds,
        cleanUpCachePeriodSeconds,
        TimeUnit.SECONDS);
  }

  @PreDestroy
  public void preDestroy() {
    LOGGER.info("Shutting down OperationCacheCleaner.");
    // Nothing is scheduled if cleanUpCacheAtRegularIntervals was never called.
    if (scheduledFuture != null) {
      // Passing true interrupts a cleanup that is running at that moment.
      scheduledFuture.cancel(true);
    }
    scheduler.shutdown();
  }
}
