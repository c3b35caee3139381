/*
 * Runs a unit of graph work inside a transaction of the graph source's graph and retries it up to
 * attemptCount times. Each attempt takes the graph's transaction, may switch a Postgres routing
 * source into normal batch mode, runs the work and commits. On any throwable it rolls back if the
 * transaction is still open, counts the attempt and tries again, rethrowing after the last one.
 * The Runnable and Callable overloads follow the same loop; the Callable one returns the work's
 * result.
 */
package com.vallalor.datacat.commons.db;

import com.google.common.base.Throwables;

import java.util.concurrent.Callable;

import lombok.extern.slf4j.Slf4j;

import org.apache.tinkerpop.gremlin.structure.Transaction;

@Slf4j
public class DefaultTransactionManager implements ITransactionManager {
    private final IGraphSource graphSource;

    public DefaultTransactionManager(IGraphSource graphSource) {
        this.graphSource = graphSource;
    }

    @Override
    public void run(String method, Runnable runnable, boolean batchMode, int attemptCount) {
        Throwable throwable;
        // attemptCount is the total number of tries, not the number of retries: 3 runs the work at
        // most three times. With 0 or less the loop is skipped and nothing runs.
        while (attemptCount > 0) {
            final Transaction tx = graphSource.getGraph().tx();
            // An already-open transaction does not stop the attempt; the work runs inside it and
            // the warning is all that marks it.
            if (tx.isOpen()) {
                LOGGER.warn("Transaction already open when starting " + method);
            }
            try {
                // Batch mode applies only to PostgresRoutingGraphSource; for other sources the
                // flag has no effect.
                if (batchMode && graphSource instanceof PostgresRoutingGraphSource) {
                    ((PostgresRoutingGraphSource)graphSource).getGraph().tx().normalBatchModeOn();
                }
                runnable.run();
                tx.commit();
                break;
            } catch (Throwable e) {
                throwable = e;
                // The transaction may already be closed at this point
                if (tx.isOpen()) {
                    LOGGER.warn("Exception during " + method + " transaction, rolling back.", e);
                    tx.rollback();
                }
                attemptCount--;
                // throwIfUnchecked rethrows RuntimeExceptions and Errors as they are; only checked
                // exceptions reach the RuntimeException wrapper. Earlier failures are dropped, and
                // only the last one is reported.
                if (attemptCount == 0) {
                    Throwables.throwIfUnchecked(throwable);
                    throw new RuntimeException(e);
                }
            }
        }
    }

    @Override
    public <T> T run(String method, Callable<T> callable, boolean batchMode, int attemptCount) {
        Throwable throwable;
        while (attemptCount > 0) {
            final Transaction tx = graphSource.getGraph().tx();
            if (tx.isOpen()) {
                LOGGER.warn("Transaction already open when starting " + method);
            }
            try {
                if (batchMode && graphSource instanceof PostgresRoutingGraphSource) {
                    ((PostgresRoutingGraphSource)graphSource).getGraph().tx().normalBatchModeOn();
                }
                // A null result from the callable is committed and returned like any other value.
                T ret = callable.call();
                tx.commit();
                return ret;
            } catch (Throwable e) {
                throwable = e;
                // The transaction may already be closed at this point
                if (tx.isOpen()) {
                    LOGGER.warn("Exception during " + method + " transaction, rolling back.", e);
                    tx.rollback();
                }
                attemptCount--;
                if (attemptCount == 0) {
                    Throwables.throwIfUnchecked(throwable);
                    throw new RuntimeException(e);
                }
            }
        }
        // Reached only when attemptCount starts at zero or below, because every attempt either
        // returns or, on the last failure, throws.
        return null;
    }

    @Override
    public boolean isTransactionOpen() {
        // Reports on the graph's current transaction, so it reflects whatever work the caller is
        // running.
        return graphSource.getGraph().tx().isOpen();
    }
}
