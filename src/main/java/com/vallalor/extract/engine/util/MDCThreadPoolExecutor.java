package com.vallalor.extract.engine.util;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.MDC;

/**
 * A ThreadPoolExecutor whose tasks all run with one fixed MDC context.
 */
public class MDCThreadPoolExecutor extends ThreadPoolExecutor {
    private final Map<String, String> mdc;

    private MDCThreadPoolExecutor(Map<String, String> mdc, int corePoolSize, int maximumPoolSize,
            long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        this.mdc = mdc;
    }

    /**
     * An executor whose tasks run with the MDC context of the calling thread as it is now.
     */
    public static MDCThreadPoolExecutor newWithCurrentMdc(int corePoolSize, int maximumPoolSize,
            long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        return new MDCThreadPoolExecutor(MDC.getCopyOfContextMap(), corePoolSize, maximumPoolSize,
                keepAliveTime, unit, workQueue, threadFactory);
    }

    @Override
    public void execute(Runnable command) {
        super.execute(withMdc(command, mdc));
    }

    /**
     * Runs the task with the given MDC context (none when null), then puts the thread's own back.
     */
    static Runnable withMdc(Runnable task, Map<String, String> mdc) {
        return () -> {
            Map<String, String> previous = MDC.getCopyOfContextMap();
            if (mdc == null) {
                MDC.clear();
            } else {
                MDC.setContextMap(mdc);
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
        };
    }
}
