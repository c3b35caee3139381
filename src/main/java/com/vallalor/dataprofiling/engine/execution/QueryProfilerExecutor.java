/*
 * Runs a query-backed profiler as a producer/consumer pipeline. execute first asks the query
 * service to start a query operation and keeps its name. One reader chain then fetches rowsets one
 * by one into a bounded blocking queue, while numberOfConverters converter chains poll that queue,
 * decode each byte buffer into rows and feed them to the profiler. When reading ends, the reader
 * deletes the operation and enqueues one end marker per converter. If a converter fails, a shared
 * flag stops the reader and the queue is cleared. The combined outcome becomes a CANCELED,
 * COMPLETED or FAILED result, and the running flag is reset.
 */
package com.vallalor.dataprofiling.engine.execution;

import com.vallalor.dataprofiling.config.Constants;
import com.vallalor.dataprofiling.engine.converter.ByteBufferToObjectListConverter;
import com.vallalor.dataprofiling.engine.exceptions.AlreadyRunningException;
import com.vallalor.dataprofiling.engine.model.DataModel;
import com.vallalor.dataprofiling.engine.model.DataProfilingJob;
import com.vallalor.dataprofiling.engine.model.Field;
import com.vallalor.dataprofiling.engine.model.RowSetResponse;
import com.vallalor.dataprofiling.engine.model.TableauDataType;
import com.vallalor.dataprofiling.engine.persist.service.ProfilingResultService;
import com.vallalor.dataprofiling.engine.profilers.QueryProfiler;
import com.vallalor.dataprofiling.engine.profilers.RowsetResult;
import com.vallalor.dataprofiling.engine.query.QueryContext;
import com.vallalor.dataprofiling.engine.query.QueryService;
import com.vallalor.dataprofiling.engine.utils.CompletableFutureUtils;

import io.micrometer.core.annotation.Timed;

import java.nio.ByteBuffer;
import java.time.Instant;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

/**
 * running, cancelled, profiler, threadPool and executionResult are inherited from
 * DefaultProfilerExecutor, so this class shares those flags with its base.
 */
public class QueryProfilerExecutor extends DefaultProfilerExecutor {
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryProfilerExecutor.class);

    private final QueryService queryService;
    /**
     * Passed to runQueryAsync as the chunk size of the query operation.
     */
    private final int queryChunkSize;

    /**
     * Both the number of converter chains started and the number of end markers the reader
     * enqueues, so each converter receives exactly one marker.
     */
    private final int numberOfConverters;
    /* for tracking */
    private final AtomicLong numberOfBatchRead;

    /**
     * Counts rows handed to the profiler, added only after updateQueryResult succeeds.
     */
    private final AtomicLong numberOfRecordsWrote;

    /**
     * Counts rows decoded by the converter, added before the rows reach the profiler.
     */
    private final AtomicLong numberOfRecordsConverted;
    /* buffered binary datasets */
    private BlockingQueue<RowSetResponse> rawDataQueue;

    /* set when the converter stage fails, so the reader stops filling the queue */
    private final AtomicBoolean convertersFailed = new AtomicBoolean(false);

    /* converter function from binary to Objects */
    private final Function<ByteBuffer, List<List<Object>>> converter;

    /**
     * Supplies the session id and request user for every query service call.
     */
    private final QueryContext queryContext;

    /**
     * Stays null until prepareReader receives a name; deleteOperation does nothing while it is
     * null.
     */
    private String qgsOperationName;

    QueryProfilerExecutor(QueryProfiler profiler, QueryContext queryContext, ExecutionContext executionContext,
                          QueryService queryService, ExecutorService threadPool,
                          ScheduledExecutorService scheduledExecutorService, ProfilingResultService profilingResultService,
                          DataProfilingJob job, int checkInterval) {
        // The base constructor receives an empty map as its second argument.
        super(profiler, Collections.emptyMap(), profilingResultService, threadPool, scheduledExecutorService,
                checkInterval, job, executionContext);
        this.queryContext = queryContext;
        this.queryService = queryService;
        // Built once from the profiler's output fields and shared by all converter chains.
        this.converter = prepareConverter(profiler.getQueryOutputFields());
        numberOfBatchRead = new AtomicLong(0);
        numberOfRecordsWrote = new AtomicLong(0);
        numberOfRecordsConverted = new AtomicLong(0);
        //TODO: chunk size from configuration
        queryChunkSize = Constants.QueryChunkSize;
        //TODO: Converter parallelism from configuration
        numberOfConverters = Constants.NumberofConverterPerTable;
        // Bounded, so the reader's put blocks while the queue is full, holding back reads until
        // converters catch up.
        rawDataQueue = new ArrayBlockingQueue<>(Constants.MAX_RAW_ROWSET_RESPONSE_QUEUE_SIZE);
    }

    public QueryContext getQueryContext() {
        return queryContext;
    }

    @Timed("query.execute")
    @Override
    public CompletableFuture<ProfilerExecutionResult> execute() {
        // MDC is thread-local, so this tags only log lines written on the calling thread.
        MDC.put("requestId", executionContext.requestId());
        // A second call on the same instance throws instead of starting a second pipeline.
        if (!running.compareAndSet(false, true)) {
            throw new AlreadyRunningException("Executor for profiler already started request = {}",
                    executionContext.requestId());
        }

        // A cancellation before start returns an already completed CANCELED result without
        // contacting the query service.
        if (cancelled.get()) {
            executionResult = new ProfilerExecutionResult(profiler.getResult(), ProfilerExecutionResult.ProfilerExecutionState.CANCELED,
                    new CancellationException(), Instant.now());
            return CompletableFuture.completedFuture(executionResult);
        }

        LOGGER.info("Start process for request = {}", executionContext.requestId());

        /*
         * Preparing reader (creating a job in QGS). If exception happens, we fail fast
         * */
        AtomicReference<Throwable> exp = new AtomicReference<>(null);
        // The error is kept in exp and turned into null so the next stage can run cleanup before
        // propagating the original error.
        CompletableFuture<ProfilerExecutionResult> future = prepareReader().exceptionally(ex -> {
            LOGGER.error("Initial query is failed request = {}", executionContext.requestId(), ex);
            exp.set(ex);
            return null;
        }).thenCompose(__ -> {
            // Deletes any operation that was registered, clears running, and fails the returned
            // future with the original error.
            if (exp.get() != null) {
                deleteOperation();
                running.compareAndSet(true, false);
                return CompletableFutureUtils.exceptionalCompletableFuture(exp.get());
            }
            /* starting reader */
            CompletableFuture<Long> readFuture = startReader();
            /* starting processor */
            CompletableFuture<Long> processRawRowsetJobFuture = startRawRowsetProcessJob().thenApply(rowCounts ->
                    rowCounts.stream().mapToLong(Long::valueOf).sum()
            );
            // Completes when both the reader and all converters finish; the row totals it carries
            // are not used in the result.
            CompletableFuture<List<Long>> allFutures = CompletableFutureUtils.allOf(Arrays.asList(readFuture, processRawRowsetJobFuture));
            //TODO: Other cleanups? e.g. deleting batches of successfully written results.
            CompletableFuture<ProfilerExecutionResult> resultFuture = allFutures.handleAsync((numbers, e) -> {
                // Cancellation takes precedence, so a cancelled run reports CANCELED even if an
                // error also occurred.
                ProfilerExecutionResult.ProfilerExecutionState state = cancelled.get() ?
                        ProfilerExecutionResult.ProfilerExecutionState.CANCELED :
                        ((e == null) ? ProfilerExecutionResult.ProfilerExecutionState.COMPLETED :
                                ProfilerExecutionResult.ProfilerExecutionState.FAILED);
                if (e != null) {
                    LOGGER.error("Execution exception for request = {}, exception = {} ", executionContext.requestId(), e);
                } else {
                    LOGGER.info("Executor for request = {} ", executionContext.requestId());
                }
                // Stored in the field as well as returned, so the latest result stays available on
                // the executor.
                executionResult = new ProfilerExecutionResult(profiler.getResult(), state, e, Instant.now());
                return executionResult;
            }, threadPool);

            // Resets running whatever the outcome, after the result has been built.
            resultFuture = resultFuture.whenComplete((r, ex) -> {
                running.compareAndSet(true, false);
            });
            return resultFuture;
        });
        return future;
    }

    /*
     * Preparing reader (creating a job in QGS)
     * */
    private CompletableFuture<Void> prepareReader() {
        // The profiler's data model supplies the query text sent to the service.
        DataModel dataModel = ((QueryProfiler) profiler).createDataModel();
        CompletableFuture<Void> future = queryService.runQueryAsync(queryContext.sessionId(),
                dataModel.getQuery(), queryChunkSize, cancelled, queryContext.requestUser(),
                executionContext.requestId())
                .thenCompose((qgsOperationName) -> {
                    // A null operation name is accepted only when the run was cancelled meanwhile;
                    // otherwise the thrown exception fails this future.
                    if (qgsOperationName == null) {
                        if (cancelled.get()) {
                            return CompletableFuture.completedFuture(null);
                        } else {
                            LOGGER.warn("How could operation name is null? request = {}", executionContext.requestId());
                            throw new IllegalStateException("Operation name shouldn't be null!");
                        }
                    }
                    LOGGER.info("Received an query operation {} request =  {}", qgsOperationName, executionContext.requestId());
                    // Saved for readerJob, which pages through this operation, and for
                    // deleteOperation.
                    this.qgsOperationName = qgsOperationName;
                    return CompletableFuture.completedFuture(null);
                });
        return future;
    }


    private CompletableFuture<Long> startReader() {
        AtomicReference<Throwable> exp = new AtomicReference<>(null);
        // A reader error is held in exp so deleteOperation runs on both the success and failure
        // paths before the error is rethrown.
        CompletableFuture<Long> future = readerJob(0).exceptionally(ex -> {
            exp.set(ex);
            return 0L;
        }).thenCompose((result) -> deleteOperation().thenApply(__ -> result))
                .thenComposeAsync((result) -> {
                    if (exp.get() != null) {
                        return CompletableFutureUtils.exceptionalCompletableFuture(exp.get());
                    }
                    return CompletableFuture.completedFuture(result);
                }, threadPool).whenComplete((__, ex) -> {
                    /* Reach end, let's put ending element of buffer queue and then exit */
                    LOGGER.debug("Data reader for profiler {} request = {} ", profiler, executionContext.requestId());
                    // Runs on success and on failure, so converters are always released.
                    try {
                        // With three converters, three markers are put; each converter takes one
                        // and stops, so none keeps polling forever. Each put blocks if the queue
                        // is full.
                        for (int i = 0; i < numberOfConverters; ++i) {
                            rawDataQueue.put(new RowSetResponse(null, 0L, true));
                        }
                    } catch (Throwable putError) {
                        LOGGER.warn("Error happened when adding ending raw data element, ignore it. request = {}",
                                executionContext.requestId(), putError);
                    }
                    if (ex != null) {
                        LOGGER.debug("Data reader for profiler caused exception. request = {}",
                                executionContext.requestId(), ex);
                    }
                });
        return future;
    }

    /**
     * Fetches one rowset per call and chains the next call asynchronously on threadPool. count is
     * the number of rowsets queued so far, not rows.
     */
    private CompletableFuture<Long> readerJob(long count) {
        return queryService.getNextRowSetAsync(queryContext.sessionId(), qgsOperationName,
                queryContext.requestUser(), executionContext.requestId()).thenComposeAsync(rawData -> {
            LOGGER.info("Reader received a new rowset for profiler request = {} ", executionContext.requestId());
            // Stops on cancellation, on failure, on converter failure, or when the service marks
            // the rowset as done; a done rowset is never queued.
            if (!shouldStop() && !convertersFailed.get() && !rawData.isDone()) {
                numberOfBatchRead.incrementAndGet();
                /* blocking put the next batch of data to queue */
                try {
                    // Blocks while the queue is full; an interrupt fails the reader chain.
                    rawDataQueue.put(rawData);
                } catch (InterruptedException exp) {
                    LOGGER.error("Adding raw dataset from the queue has exception. request = {}, exception = {} ",
                            executionContext.requestId(), exp);
                    return CompletableFutureUtils.exceptionalCompletableFuture(exp);
                }
                LOGGER.info("Add a batch into raw data queue request = {}", executionContext.requestId());
                // Recurses through thenComposeAsync, so the loop does not grow the call stack.
                return readerJob(count + 1);
            } else {
                if (rawData.isDone()) {
                    LOGGER.info("Reader reach end for Stop reading. request = {}, {} rows are read",
                            executionContext.requestId(), count);
                } else if (cancelled.get()) {
                    // TODO: maybe we need to have atomic boolean in each level of loop
                    LOGGER.info("Job canceled. Stop reading.");
                }
                //TODO: we might want to stop tracking down the path?
                return CompletableFuture.completedFuture(count);
            }
        }, threadPool);
    }

    /**
     * Delete errors are logged and mapped to null, so cleanup never fails the surrounding chain.
     */
    private CompletableFuture<Void> deleteOperation() {
        if (qgsOperationName != null) {
            LOGGER.debug("Delete operation: {}", qgsOperationName);
            return queryService.deleteOperationAsync(queryContext.sessionId(), qgsOperationName,
                    queryContext.requestUser(), executionContext.requestId())
                    .exceptionally(exp -> {
                        LOGGER.info("Error happened when delete operation, ignore it. request = {}",
                                executionContext.requestId(), exp);
                        return null;
                    });
        } else {
            return CompletableFuture.completedFuture(null);
        }
    }

    /* rowset data processor */
    private Function<ByteBuffer, List<List<Object>>> prepareConverter(List<Field> fields) {
        // Field order is kept, so names, types and maximum lengths line up by index for the
        // converter.
        List<String> fieldNames = fields.stream().map(f -> f.name()).collect(Collectors.toList());
        List<TableauDataType> fieldTypes = fields.stream().map(Field::type).collect(Collectors.toList());
        // A missing maximum length is passed as -1.
        List<Integer> maxLengths = fields.stream().map(f -> f.maxLength().orElse(-1))
                .collect(Collectors.toList());
        return new ByteBufferToObjectListConverter(fieldNames, fieldTypes, maxLengths);
    }

    // start the converters
    private CompletableFuture<List<Long>> startRawRowsetProcessJob() {
        // Starts numberOfConverters independent chains, each counting its own rows from zero.
        List<CompletableFuture<Long>> converterFutures = IntStream.range(0, numberOfConverters)
                .mapToObj(e -> {
                    LOGGER.debug("Start converter for profiler request = {} ", executionContext.requestId());
                    return processRawRowsetJobAsync(0L);
                }).collect(Collectors.toList());
        CompletableFuture<List<Long>> future =
                CompletableFutureUtils.allOf(converterFutures).whenComplete((rowCounts, ex) -> {
                    if (ex != null) {
                        convertersFailed.set(true);
                        rawDataQueue.clear();
                        LOGGER.error("Processing raw Rowset has exception. request = {}, exception = {}",
                                executionContext.requestId(), ex);
                    } else {
                        LOGGER.debug("All data processing is done. request = {}", executionContext.requestId());
                    }
                });
        return future;
    }

    private CompletableFuture<Long> processRawRowsetJobAsync(long count) {
        // supplyAsync yields a future of a future; thenCompose with identity flattens it. Each
        // iteration is a new task on threadPool, so the stack does not grow.
        return CompletableFuture.supplyAsync(() -> processRawRowsetJob(count), threadPool)
                .thenCompose(Function.identity());
    }

    // convert and update
    private CompletableFuture<Long> processRawRowsetJob(long count) {
        List<List<Object>> rowSet;
        RowsetResult rowsetResult;
        RowSetResponse rawData;
        try {
            /* wait up to 60 seconds for the next batch */
            rawData = rawDataQueue.poll(Constants.RAW_ROWSET_QUEUE_POLLING_TIMEOUT, TimeUnit.SECONDS);
        } catch (InterruptedException exp) {
            LOGGER.error("Taking raw dataset from the queue has exception. request = {}, exception = {} ",
                    executionContext.requestId(), exp);
            return CompletableFutureUtils.exceptionalCompletableFuture(exp);
        }
        // On a timeout the converter polls again and keeps its running count.
        if (rawData == null) {
            return processRawRowsetJobAsync(count);
        }
        // An end marker ends only this converter, which completes with the rows it processed.
        if (rawData.isDone()) {
            LOGGER.info("Raw rowset reach end of queue, exit. request = {}", executionContext.requestId());
            return CompletableFuture.completedFuture(count);
        }
        // Once cancelled, the converter completes with 0 instead of its running count.
        if (cancelled.get()) {
            LOGGER.info("Job got canceled, will not proceed. request = {} ", executionContext.requestId());
            return CompletableFuture.completedFuture(0L);
        }
        try {
            /* Note: Decoder could be injected */
            rowSet = converter.apply(rawData.getData());
            long records = rowSet.size();
            numberOfRecordsConverted.addAndGet(records);
            // The page index travels with the rows to the profiler.
            rowsetResult = new RowsetResult(rowSet, rawData.getPageIndex());
        } catch (Throwable exp) {
            LOGGER.error("Raw dataset processer exception. request = {}, exception = {} ",
                    executionContext.requestId(), exp);
            return CompletableFutureUtils.exceptionalCompletableFuture(exp);
        }
        try {
            /* data processor / update rowset to each profilers,
             * Note: processer could be injected */
            ((QueryProfiler) profiler).updateQueryResult(rowsetResult);
            long records = rowsetResult.getRows().size();
            numberOfRecordsWrote.addAndGet(records);
            // A chain that processes batches of 500 and 300 rows completes with 800.
            count += records;
        } catch (Throwable exp) {
            LOGGER.error("Updating query result has exception. request = {}, exception = {} ",
                    executionContext.requestId(), exp);
            return CompletableFutureUtils.exceptionalCompletableFuture(exp);
        }
        // Polls for the next batch and carries the updated count forward.
        return processRawRowsetJobAsync(count);
    }
}
