package com.vallalor.extract.engine.util;

import java.util.Map;
import java.util.concurrent.ForkJoinPool;

import org.slf4j.MDC;

/**
 * A ForkJoinPool whose tasks run with the MDC context of the thread that submitted them, so the
 * request and command ids stay in the log lines of the workers.
 */
public class MDCForkJoinPool extends ForkJoinPool {

    public MDCForkJoinPool(int parallelism, ForkJoinWorkerThreadFactory factory,
            Thread.UncaughtExceptionHandler handler, boolean asyncMode) {
        super(parallelism, factory, handler, asyncMode);
    }

    @Override
    public void execute(Runnable task) {
        super.execute(MDCThreadPoolExecutor.withMdc(task, MDC.getCopyOfContextMap()));
    }
}
