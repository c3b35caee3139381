package com.vallalor.datacomposition.querygateway.minerva.api;

import io.grpc.Context;

import java.util.concurrent.Executor;

public final class Executors {
    private Executors() {
    }

    /**
     * Return an executor that will execute code from a forked context.
     * This prevents cancellation of running tasks by a parent context,
     * but the forked context will still have a reference to the parent.
     */
    public static Executor forkingContextExecutor(final Executor e) {
        final class ForkingContextExecutor implements Executor {
            @Override
            public void execute(Runnable r) {
                // The fork runs on the submitting thread, so the task sees the submitter's context
                // values but is not cancelled with that context.
                Context forked = Context.current().fork();
                e.execute(forked.wrap(r));
            }
        }

        return new ForkingContextExecutor();
    }
}
