package com.vallalor.datacat.commons.executor;

import com.vallalor.cms.metrics.IExecutionLimit;

import java.util.concurrent.Callable;

/**
 * Executor that runs code on the calling thread. The execution limit is not enforced here: the
 * code checks it itself, through terminateIfTimeout and the limit-checking timers of this executor.
 */
public class SimpleExecutor implements IExecutor {

    @Override
    public void run(Runnable runnable, IExecutionLimit ingestionLimits) {
        runnable.run();
    }

    @Override
    public <T> T call(Callable<T> callable, IExecutionLimit ingestionLimits) {
        try {
            return callable.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void close() {
        // nothing to release: no threads of its own
    }
}
