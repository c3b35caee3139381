/*
 * Runs one analyzer query and returns a future covering the query and the batch tasks attached to
 * it. The future is handed into the AqlSingleQueryExecutor submitted to the async runner, so tasks
 * can be added through addTask while the query runs. cancel, isDone and get cover the query and
 * all tasks added so far, while isCancelled reflects the query alone.
 */
package com.vallalor.loom.evaluators.aql;

import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.runtime.AnalysisFuture;
import com.vallalor.loom.analyzers.api.runtime.AnalysisFutureResult;
import com.vallalor.loom.analyzers.api.runtime.AnalysisQueryExecutor;
import com.vallalor.loom.analyzers.api.runtime.AnalyzerTaskCreator;
import com.vallalor.loom.base.Provider;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.timingStructure.AnalyzerPartitionTiming;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.runtime.AsyncRunner;
import com.vallalor.loom.runtime.AqlRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs an analyzer's query on the native engine through the AQL runner of its entity: the query
 * runs on the async runner, and each batch it returns goes to the analyzer as a task of its own.
 */
public class AqlQueryExecutor implements AnalysisQueryExecutor {
    private final AsyncRunner asyncRunner;
    /**
     * Chooses the AQL runner per entity; the second constructor supplies one that returns the same
     * runner for every entity.
     */
    private final Provider<Entity, AqlRunner> availableRunners;

    public AqlQueryExecutor(AsyncRunner asyncRunner, Provider<Entity, AqlRunner> availableRunners) {
        this.asyncRunner = asyncRunner;
        this.availableRunners = availableRunners;
    }

    public AqlQueryExecutor(AsyncRunner asyncRunner, AqlRunner aqlRunner) {
        this(asyncRunner, entity -> aqlRunner);
    }

    @Override
    public AnalysisFuture execute(AnalyzerTaskCreator creator, LogicalModel model, AnalyzerPartitionTiming timing,
                                  FlowEditSession flowEditSession) {
        QueryAnalysisFuture future = new QueryAnalysisFuture(creator.getAnalyzer());
        // The future is built before submitting so the executor can attach batch tasks to it. Its
        // query handle is set once submit returns.
        future.query = asyncRunner.submit(
                new AqlSingleQueryExecutor(availableRunners, asyncRunner, creator, model, timing, future, flowEditSession));
        return future;
    }

    /** Done when the query has returned and every batch task it started has finished. */
    private static final class QueryAnalysisFuture implements AnalysisFuture {
        private final Analyzer analyzer;
        /**
         * Copy-on-write lets tasks be added from the query's thread while another thread iterates
         * in cancel, isDone or get; each loop sees the list as it was when the loop began.
         */
        private final List<Future<Analyzer>> tasks = new CopyOnWriteArrayList<>();
        /**
         * volatile so the assignment made in execute is seen by threads that later poll or cancel
         * the future.
         */
        private volatile Future<Long> query;

        QueryAnalysisFuture(Analyzer analyzer) {
            this.analyzer = analyzer;
        }

        @Override
        public void addTask(Future<Analyzer> task) {
            tasks.add(task);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // Cancels the query and then each task in the list, and returns true if any of them
            // was cancelled.
            boolean cancelled = query.cancel(mayInterruptIfRunning);
            for (Future<Analyzer> task : tasks) {
                cancelled |= task.cancel(mayInterruptIfRunning);
            }
            return cancelled;
        }

        @Override
        public boolean isCancelled() {
            // Only the query's state counts, even when tasks were cancelled through cancel.
            return query.isCancelled();
        }

        @Override
        public boolean isDone() {
            // A finished query with any task still running is not done.
            return query.isDone() && tasks.stream().allMatch(Future::isDone);
        }

        @Override
        public AnalysisFutureResult get() throws InterruptedException, ExecutionException {
            // Waits for the query first, then for each task in order; a failure in any of them
            // surfaces as ExecutionException. The result is the analyzer, not the values of the
            // futures.
            query.get();
            for (Future<Analyzer> task : tasks) {
                task.get();
            }
            return new AnalysisFutureResult(analyzer);
        }

        @Override
        public AnalysisFutureResult get(long timeout, TimeUnit unit)
                throws InterruptedException, ExecutionException, TimeoutException {
            // One deadline covers the query and every task. With a 10 s timeout and a query that
            // returns after 4 s, the tasks share the remaining 6 s. Once the deadline has passed,
            // each task gets zero wait and throws TimeoutException unless it is already done.
            long deadline = System.nanoTime() + unit.toNanos(timeout);
            query.get(timeout, unit);
            for (Future<Analyzer> task : tasks) {
                task.get(Math.max(0, deadline - System.nanoTime()), TimeUnit.NANOSECONDS);
            }
            return new AnalysisFutureResult(analyzer);
        }
    }
}
