/*
 * Defines the two executor beans the async request service uses: a scheduled pool for periodic
 * request checks and a fork-join pool, built as MDCForkJoinPool, for running work. Both pool sizes
 * come from required properties, and Spring calls shutdown on each when the context closes.
 */
package com.vallalor.extract.async.config;

import com.vallalor.extract.engine.util.MDCForkJoinPool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ForkJoinWorkerThread;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Configuration bean used by Async Request Service.
 */
@Configuration
public class AsyncRequestBeanConfiguration {
  private static final Logger LOGGER = LoggerFactory.getLogger(AsyncRequestBeanConfiguration.class);

  @Value("${asyncservice.request.threadpool.size}")
  private int threadPoolSize;

  @Value("${asyncservice.request.scheduler.size}")
  private int schedulerSize;

  @Bean(name = "AsyncServiceRequestCheckScheduler", destroyMethod = "shutdown")
  public ScheduledExecutorService schedulerThreadPool() {
    // The factory lambda captures this counter, so thread numbers are per pool: the first thread
    // is AsyncServiceRequestScheduler-1, the second AsyncServiceRequestScheduler-2.
    AtomicInteger counter = new AtomicInteger(0);
    return Executors.newScheduledThreadPool(schedulerSize, r -> {
      Thread t = new Thread(r);
      t.setName("AsyncServiceRequestScheduler-" + counter.incrementAndGet());
      return t;
    });
  }

  @Bean(name = "AsyncServiceRequestThreadPool", destroyMethod = "shutdown")
  public ExecutorService threadPool() {
    // Create MDCForkJoinPool instead of ForkJoinPool to support MDC log on workers.
    return new MDCForkJoinPool(threadPoolSize, pool -> {
      // Creation is delegated to the default fork-join factory; the worker is only renamed by its
      // pool index.
      ForkJoinWorkerThread worker = ForkJoinPool.defaultForkJoinWorkerThreadFactory.newThread(pool);
      worker.setName("ES-ThreadPool-" + worker.getPoolIndex());
      return worker;
    }, null, false);
  }
}
