/*
 * Runs pooled tasks under the logging MDC of the thread that submitted them, then puts back the
 * worker's own MDC after each task.
 */
package com.vallalor.loom.nativeapi.grpc;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.MDC;

/**
 * A thread pool whose tasks log with the MDC (user, site, session) of the thread that handed them
 * in.
 */
class MdcThreadPoolExecutor extends ThreadPoolExecutor {

    MdcThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                          BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    @Override
    public void execute(Runnable command) {
        // The snapshot is taken at hand-in, so the caller's later MDC changes don't reach the
        // task; it is null when the caller had none.
        final Map<String, String> context = MDC.getCopyOfContextMap();
        super.execute(() -> {
            Map<String, String> previous = MDC.getCopyOfContextMap();
            if (context != null) {
                MDC.setContextMap(context);
            } else {
                MDC.clear();
            }
            // The restore sits in finally because workers are reused: without it, one task's user
            // and session would tag the next task's logs, even after a throw.
            try {
                command.run();
            } finally {
                if (previous != null) {
                    MDC.setContextMap(previous);
                } else {
                    MDC.clear();
                }
            }
        });
    }
}
