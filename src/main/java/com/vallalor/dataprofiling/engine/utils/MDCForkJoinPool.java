package com.vallalor.dataprofiling.engine.utils;

import java.util.Map;
import java.util.concurrent.ForkJoinPool;

import org.slf4j.MDC;

/**
 * A ForkJoinPool whose tasks run with the logging context (MDC) of the thread that submitted
 * them, so that request ids follow a job onto the pool's threads.
 */
public class MDCForkJoinPool extends ForkJoinPool {

  public MDCForkJoinPool(int parallelism, ForkJoinWorkerThreadFactory factory,
                         Thread.UncaughtExceptionHandler handler, boolean asyncMode) {
    super(parallelism, factory, handler, asyncMode);
  }

  @Override
  public void execute(Runnable task) {
    final Map<String, String> context = MDC.getCopyOfContextMap();
    super.execute(() -> {
      final Map<String, String> previous = MDC.getCopyOfContextMap();
      if (context == null) {
        MDC.clear();
      } else {
        MDC.setContextMap(context);
      }
      try {
        task.run();
      } finally {
        if (previous == null) {
          MDC.clear();
        } else {
          MDC.setContextMap(previous);
        }
      }
    });
  }
}
