/*
 * Streams one table's query results into a table writer through a three-stage asynchronous
 * pipeline. A reader pulls pages from the query service into rawDataQueue, several converter loops
 * turn each page into row lists and pass them through rowSetQueue, and one writer loop on a
 * dedicated single-thread pool inserts them. Each loop re-schedules itself through future
 * callbacks instead of blocking a thread. Stages signal completion with queue end markers: one
 * done page per converter, then one empty row set for the writer. The stages share the cancelled
 * flag and the first converter and writer exceptions, and execute folds the counts, timers and
 * final state into a TableResult.
 */
package com.vallalor.extract.engine.runtime;

import com.vallalor.extract.engine.converter.ByteBufferToObjectListConverter;
import com.vallalor.extract.engine.db.TableWriter;
import com.vallalor.extract.engine.model.Column;
import com.vallalor.extract.engine.model.RowSetResponse;
import com.vallalor.extract.engine.model.Table;
import com.vallalor.extract.engine.model.TableQuery;
import com.vallalor.extract.engine.model.TableauDataType;
import com.vallalor.extract.engine.observe.Statistic;
import com.vallalor.extract.engine.query.QueryService;
import com.vallalor.extract.engine.util.MDCThreadPoolExecutor;
import com.vallalor.extract.entity.Command;
import com.vallalor.extract.exceptions.AlreadyRunningException;
import com.vallalor.extract.exceptions.DatabaseOperationException;
import com.vallalor.extract.util.AsyncBlockingQueue;
import com.vallalor.extract.util.CompletableFutureUtils;

import java.nio.ByteBuffer;
import java.time.Instant;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Prototype scope yields a new instance per table. The injected fields, including
 * numberOfConverters, are only set after construction, which is why the queues are built in init
 * rather than in the constructor.
 */
@Component
@Scope("prototype")
/**
 * Handle on extract transaction of QueryGateway for a single table.
 *
 * Divide into three steps:
 * 1. Reader
 * 2. Converter
 * 3. Writer
 *
 * Step 1 is responsible for streaming data from QueryGateway and write them into raw data queue.
 * A single thread will running step 1 for each table.
 * Step 2 will read raw data from raw data queue, convert them to row set and write into row set queue.
 * A thread pool with configurable threads will step 2.
 * Step 3 is responsible for writing data to Hyper.
 * A dedicate phase will be used for step 3.
 *
 * Isolated thread pool is used for writer queue. Use dedicate or real async API for other operations.
 *
 */
class ExtractTableExecutor {
    private static final Logger LOGGER = LoggerFactory.getLogger(ExtractTableExecutor.class);

    @Autowired
    private QueryService queryService;
    /**
     * Shared pool that runs most stage continuations and the final result handler; only writing
     * uses writeThreadPool.
     */
    @Autowired
    private ExecutorService threadPool;
    @Value("${extractservice.query.chunk_size}")
    private int queryChunkSize;
    @Value("${extractservice.number.of.converter.per.table}")
    private int numberOfConverters;

    private final Stoppable stoppable;
    private final Command command;
    private final TableWriter tableWriter;
    private final TableQuery query;
    private final Function<ByteBuffer, List<List<Object>>> converter;
    private final Consumer<Table> preStartCallback;
    private final Consumer<TableResult> additionStep;
    /**
     * Created in each execute with a single thread, so every insertRowSet call is serialized; it
     * stays null until execute passes its cancel check.
     */
    private ExecutorService writeThreadPool;

    private AsyncBlockingQueue<List<List<Object>>> rowSetQueue;
    private AsyncBlockingQueue<RowSetResponse> rawDataQueue;

    /**
     * running blocks a second concurrent execute and is cleared by shutdown; cancelled is set by
     * cancel and is also handed to the query service.
     */
    private final AtomicBoolean running;
    private final AtomicBoolean cancelled;
    /**
     * Set once the query is prepared; readerJob needs it to fetch pages, and deleteOperation needs
     * it to release the operation afterwards.
     */
    private String qgsOperationName;
    private final String queryGatewaySessionId;
    private final Map<String, String> connectionMapping;
    /**
     * Only the first converter or writer failure is kept, and any non-null value makes shouldStop
     * true for all stages.
     */
    private Throwable convertException;
    private Throwable writerException;
    private TableResult tableResult;

    /**
     * readPageCounter counts pages, while the convert and write counters count rows; the timer
     * fields accumulate System.nanoTime differences in nanoseconds.
     */
    private final AtomicLong readPageCounter;
    private final AtomicLong convertRecordCounter;
    private final AtomicLong writeRecordCounter;
    private final AtomicLong hyperWriteTimer;
    private final AtomicLong qgsPrepareQueryTimer;
    private final AtomicLong qgsGetNextRowSetTimer;
    private final AtomicLong convertRecordTimer;

    ExtractTableExecutor(
            Command command,
            TableWriter tableWriter,
            String queryGatewaySessionId,
            Map<String, String> connectionMapping,
            TableQuery query,
            Stoppable stoppable,
            Consumer<Table> preStartCallback,
            Consumer<TableResult> additionStep
    ) {
        this.command = command;
        this.tableWriter = tableWriter;
        this.queryGatewaySessionId = queryGatewaySessionId;
        this.connectionMapping = connectionMapping;
        this.query = query;
        this.stoppable = stoppable;
        this.preStartCallback = preStartCallback;
        this.additionStep = additionStep;

        // The converter is fixed once from the table's columns at construction and is shared by
        // all converter loops.
        this.converter = prepareConverter(query.getTable().getFields());
        this.running = new AtomicBoolean(false);
        this.cancelled = new AtomicBoolean(false);

        this.readPageCounter = new AtomicLong(0L);
        this.convertRecordCounter = new AtomicLong(0L);
        this.writeRecordCounter = new AtomicLong(0L);
        this.hyperWriteTimer = new AtomicLong(0L);
        this.qgsPrepareQueryTimer = new AtomicLong(0L);
        this.qgsGetNextRowSetTimer = new AtomicLong(0L);
        this.convertRecordTimer = new AtomicLong(0L);
    }

    /**
     * Must run before execute, since both queues are null until then.
     */
    @PostConstruct
    void init() {
        // Set 1 as the block big enough so we don't need to check the empty buffer in converter.
        this.rawDataQueue = new AsyncBlockingQueue<>(1, this.numberOfConverters);
        // No reason to have extra capacity since we only have 1 thread to consume this queue.
        this.rowSetQueue = new AsyncBlockingQueue<>(this.numberOfConverters, 1);
    }

    @PreDestroy
    void shutdown() {
        // The compareAndSet lets only the first caller, either the result handler or container
        // destruction, release the resources. Each close sits in its own try, so one failure does
        // not skip the rest.
        if (this.running.compareAndSet(true, false)) {
            try {
                // No worry of out of memory since buffer queue already have capacity constraint.
                this.rawDataQueue.close();
            } catch (Throwable exp) {
                LOGGER.warn("Error happened when close rawDataQueue, ignore it.", exp);
            }
            try {
                // No worry of out of memory since buffer queue already have capacity constraint.
                this.rowSetQueue.close();
            } catch (Throwable exp) {
                LOGGER.warn("Error happened when close rowSetQueue, ignore it.", exp);
            }
            try {
                // This should stop any writing activity to Hyper.
                this.tableWriter.close();
            } catch (Throwable exp) {
                LOGGER.warn("Error happened when Hyper table writer, ignore it.", exp);
            }
            if (this.writeThreadPool != null) {
                try {
                    // Shut down the dedicated Hyper writer thread.
                    this.writeThreadPool.shutdown();
                } catch (Throwable exp) {
                    LOGGER.warn("Error happened shutdown writer thread, ignore it.", exp);
                }
            }
        }
    }

    // This should be call only once
    CompletableFuture<TableResult> execute() {
        // Only one execution may be in flight; a call while running is still true throws
        // AlreadyRunningException.
        if (this.running.compareAndSet(false, true)) {
            if (this.preStartCallback != null) {
                // The callback runs even when the table is about to be reported as cancelled.
                this.preStartCallback.accept(this.getTable());
            }
            // A cancel that arrives before start yields a CANCELED result with zero counters and
            // timers, without creating the writer pool or contacting the query service.
            if (this.cancelled.get()) {
                // If there is a cancel request, return failure.
                this.tableResult = new TableResult(
                        this.getTable(),
                        TableResult.TableExtractState.CANCELED,
                        new CancellationException(),
                        Instant.now(),
                        0L,
                        0L,
                        0L,
                        0L,
                        0L,
                        0L,
                        0L
                );
                this.running.set(false);
                return CompletableFuture.completedFuture(this.tableResult);
            }
            LOGGER.info("Start process table {} for command {}", this.getTable(), this.command);

            // One core and one maximum thread with an unbounded queue; the thread factory names
            // the thread after the table so it can be told apart in logs.
            this.writeThreadPool = MDCThreadPoolExecutor.newWithCurrentMdc(
                    1,
                    1,
                    0L,
                    TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<>(),
                    r -> {
                        Thread t = new Thread(r);
                        t.setName(this.getTable().getName() + "-write-thread");
                        return t;
                    });

            // Start writer first to prevent writer form dead-blocked.
            CompletableFuture<Long> writeFuture = this.startWriter();

            // Sums the per-converter row counts; for example, three converters that converted 100,
            // 250 and 0 rows give 350.
            CompletableFuture<Long> convertFuture = this.startConverters()
                    .thenApply(converts -> converts.stream().mapToLong(Long::valueOf).sum());

            CompletableFuture<Long> readFuture = this.startReader();

            // The numbers list follows the order of the futures given here, so index 0 is pages
            // read, 1 is rows converted and 2 is rows written.
            CompletableFuture<TableResult> resultFuture = CompletableFutureUtils.allOf(Arrays.asList(
                    readFuture, convertFuture, writeFuture
            )).handleAsync((numbers, exp) -> {
                // Shutdown this executor regardless what happened.
                this.shutdown();

                // Cancellation takes precedence: a cancelled run is CANCELED even if a stage also
                // failed; otherwise any exception makes it FAILED.
                TableResult.TableExtractState state = this.cancelled.get() ?
                        TableResult.TableExtractState.CANCELED :
                        exp == null ? TableResult.TableExtractState.COMPLETED :
                                TableResult.TableExtractState.FAILED;

                long nor, noc, now;
                // After a failure the combined counts are unavailable, so the live counters are
                // read instead; they hold whatever was done before stopping.
                if (exp != null) {
                    LOGGER.info("Table executor for table {}, command {} get exception", this.getTable(), this.command);
                    LOGGER.debug("Exception stack: ", exp);
                    nor = this.readPageCounter.get();
                    noc = this.convertRecordCounter.get();
                    now = this.writeRecordCounter.get();
                } else {
                    LOGGER.info("Table executor for table {}, command {} complete.", this.getTable(), this.command);
                    nor = numbers.get(0);
                    noc = numbers.get(1);
                    now = numbers.get(2);
                }

                // Tells the surrounding operation, through the stoppable passed in, that this
                // table failed.
                if (state.isFailed()) {
                    this.stoppable.failed();
                }

                this.tableResult = new TableResult(
                        this.getTable(),
                        state,
                        exp,
                        Instant.now(),
                        nor,
                        noc,
                        now,
                        this.hyperWriteTimer.get(),
                        this.qgsPrepareQueryTimer.get(),
                        this.qgsGetNextRowSetTimer.get(),
                        this.convertRecordTimer.get()
                );

                return this.tableResult;
            }, this.threadPool);

            // The addition step runs only once a result exists. If it throws, or an earlier stage
            // of this chain failed, the table is reported as FATAL and the stoppable is told with
            // failed(true).
            if (this.additionStep != null) {
                resultFuture = resultFuture.thenApply(result -> {
                    LOGGER.debug("Invoking addition step");
                    this.additionStep.accept(result);
                    return result;
                }).exceptionally(exp -> {
                    LOGGER.info("Error happened when invoke addition step! failing operation.");
                    LOGGER.debug("Exception stack", exp);
                    this.stoppable.failed(true);
                    this.tableResult = new TableResult(
                            this.getTable(),
                            TableResult.TableExtractState.FATAL,
                            exp,
                            Instant.now(),
                            this.readPageCounter.get(),
                            this.convertRecordCounter.get(),
                            this.writeRecordCounter.get(),
                            this.hyperWriteTimer.get(),
                            this.qgsPrepareQueryTimer.get(),
                            this.qgsGetNextRowSetTimer.get(),
                            this.convertRecordTimer.get()
                    );
                    return this.tableResult;
                });
            }

            // Clears running if it is still set; after shutdown has run, this compareAndSet
            // changes nothing.
            resultFuture = resultFuture.whenComplete((r, e) -> this.running.compareAndSet(true, false));
            return resultFuture;
        } else {
            throw new AlreadyRunningException(
                    this.getTable().getName(),
                    "Table executor for " + this.getTable() + " already start."
            );
        }
    }

    /**
     * Prepares the query, drives readerJob, releases the server-side operation and finally feeds
     * the converters their end markers. The returned future yields the number of pages read, and
     * fails if preparing or reading failed.
     */
    private CompletableFuture<Long> startReader() {
        // Holds a read failure so that deleteOperation still runs before the failure is raised
        // again.
        AtomicReference<Throwable> expRef = new AtomicReference<>(null);
        // Prepare when run query.
        long sTime = System.nanoTime();
        // The prepare timer is added on success and failure alike.
        return this.queryService.runQueryAsync(
                this.queryGatewaySessionId,
                this.connectionMapping,
                this.query,
                this.queryChunkSize,
                this.cancelled,
                this.command.getOwner()
        ).whenCompleteAsync((result, exp) -> this.qgsPrepareQueryTimer.addAndGet(System.nanoTime() - sTime), this.threadPool).thenCompose(operationName -> {
            // A null operation name is accepted only after cancellation, and gives a read of 0
            // pages.
            if (operationName == null) {
                if (this.cancelled.get()) {
                    // Already get cancel signal.
                    return CompletableFuture.completedFuture(0L);
                } else {
                    LOGGER.warn("How could operation name is null?");
                    // This should never happen
                    throw new IllegalStateException("Operation name shouldn't be null!");
                }
            }
            this.qgsOperationName = operationName;
            CompletableFuture<Long> readerFuture = new CompletableFuture<>();
            this.readerJob(0L, readerFuture);
            return readerFuture;
        }).exceptionally(exp -> {
            // Substituting 0 keeps the chain going so the operation is still deleted; the next
            // stage re-raises the stored exception.
            LOGGER.debug("Got exception then stream data from QGS, keep it for now.", exp);
            expRef.set(exp);
            return 0L;
        }).thenCompose(
                result -> this.deleteOperation().thenApplyAsync(__ -> result, this.threadPool)
        ).thenCompose(result -> {
            if (expRef.get() != null) {
                LOGGER.debug("Stream data from QGS already failed, re-throw the exception.");
                return CompletableFuture.failedFuture(expRef.get());
            } else {
                return CompletableFuture.completedFuture(result);
            }
        }).whenCompleteAsync((__, exp) -> {
            LOGGER.debug("Data reader for table{} done.", this.getTable());
            try {
                // One done marker per converter, because each converter loop exits after taking a
                // single marker; with 4 converters, 4 markers are queued. This runs whether
                // reading succeeded or failed.
                for (int i = 0; i < this.numberOfConverters; ++i) {
                    // Add ended buffers.
                    this.rawDataQueue.put(new RowSetResponse(null, true));
                }
            } catch (Throwable insertExp) {
                // Ignore since we reach queue close stage.
                LOGGER.warn("Error happened when adding ending raw data element, ignore it.", insertExp);
            }
            if (exp != null) {
                LOGGER.debug("Data reader for table {} cause exception.", this.getTable(), exp);
            }
        }, this.threadPool);
    }

    /**
     * Reads one page and, once it has been queued, schedules the next read on the shared pool with
     * count plus one, so pages are fetched one at a time and in order. The future completes with
     * the page count, or fails if fetching or queuing fails.
     */
    private void readerJob(long count, CompletableFuture<Long> future) {
        LOGGER.trace("Start to read, current count: {}", count);
        long sTime = System.nanoTime();
        this.queryService.getNextRowSetAsync(
                this.queryGatewaySessionId,
                this.qgsOperationName,
                this.command.getOwner()
        ).whenCompleteAsync(
                (result, exp) -> this.qgsGetNextRowSetTimer.addAndGet(System.nanoTime() - sTime), this.threadPool
        ).thenAccept(rowSetResponse -> {
            // The final done response from the query service is not queued; the converters' end
            // markers come from startReader.
            if (!this.shouldStop() && !rowSetResponse.isDone()) {
                this.readPageCounter.incrementAndGet();
                LOGGER.trace("Add a batch into raw data queue.");
                // The next read is chained on the put's future, so reading never runs ahead of
                // what the queue has accepted.
                this.rawDataQueue.put(rowSetResponse).thenAcceptAsync(__ -> this.readerJob(count + 1, future), this.threadPool).exceptionally(exp -> {
                    future.completeExceptionally(exp);
                    return null;
                });
            } else {
                if (rowSetResponse.isDone()) {
                    LOGGER.info("Reader reach end for table {}. Stop reading", this.getTable());
                } else if (this.cancelled.get()) {
                    LOGGER.info("Command canceled. Stop reading.");
                } else if (this.convertException != null) {
                    LOGGER.info("Converter already failed. Stop reading.");
                } else if (this.writerException != null) {
                    LOGGER.info("Writer already failed. Stop reading.");
                }

                // Stopping because of a converter or writer failure still completes the reader
                // normally; that failure surfaces through the other stages' futures.
                future.complete(count);
            }
        }).exceptionally(exp -> {
            future.completeExceptionally(exp);
            return null;
        });
    }

    /**
     * Errors are logged and swallowed, so releasing the operation never changes the read outcome.
     */
    private CompletableFuture<Void> deleteOperation() {
        // The name stays null when preparation failed or returned no operation, and then no call
        // is made.
        if (this.qgsOperationName != null) {
            LOGGER.debug("Delete operation: {}", this.qgsOperationName);
            return this.queryService.deleteOperationAsync(
                    this.queryGatewaySessionId,
                    this.qgsOperationName,
                    this.command.getOwner()
            ).exceptionally(exp -> {
                LOGGER.info("Error happened when delete operation, ignore it.", exp);
                return null;
            });
        } else {
            LOGGER.info("Calling delete operation, but QGS operation name not set yet.");
            return CompletableFuture.completedFuture(null);
        }
    }

    private Function<ByteBuffer, List<List<Object>>> prepareConverter(List<Column> fields) {
        // The extracted name overrides the column name when present; for example, a column named
        // amount with no extracted name keeps amount. The three lists stay in column order.
        List<String> fieldNames = fields.stream().map(f ->
                f.getExtractedName() == null ? f.getName() : f.getExtractedName())
                .collect(Collectors.toList());
        List<TableauDataType> fieldTypes = fields.stream().map(Column::getType).collect(Collectors.toList());
        List<Integer> maxLengths = fields.stream().map(Column::getMaxLength).collect(Collectors.toList());

        return new ByteBufferToObjectListConverter(fieldNames, fieldTypes, maxLengths);
    }

    /**
     * Starts numberOfConverters independent loops that all take from rawDataQueue; the combined
     * future lists each loop's row count.
     */
    private CompletableFuture<List<Long>> startConverters() {
        List<CompletableFuture<Long>> converterFutures = IntStream.range(
                0,
                this.numberOfConverters
        ).mapToObj($ -> {
            LOGGER.debug("Start converter for table {} ...", this.getTable());
            CompletableFuture<Long> converterFuture = new CompletableFuture<>();
            this.converterJob(0L, converterFuture);
            return converterFuture;
        }).collect(Collectors.toList());

        // After every converter ends, successfully or not, a single empty list is queued as the
        // writer's end marker, so the writer treats any empty row set as end of input.
        return CompletableFutureUtils.allOf(converterFutures).whenComplete((__, exp) -> {
            LOGGER.debug("All converter for table {} done.", this.getTable());
            try {
                this.rowSetQueue.put(Collections.emptyList());
            } catch (Throwable insertExp) {
                // Ignore since that's mean that queue closed.
                LOGGER.warn("Error happened when adding ending row set, ignore it.", insertExp);
            }
            if (exp != null) {
                LOGGER.debug("Converters have exception.", exp);
            }
        });
    }

    /**
     * One iteration takes one page, converts it and queues the rows, then calls itself again with
     * the updated count; for example, count 1000 and a page of 500 rows continue with 1500. The
     * future completes with this loop's total when its end marker arrives.
     */
    private void converterJob(long count, CompletableFuture<Long> future) {
        this.rawDataQueue.take().thenAcceptAsync(rawData -> {
            if (rawData.isDone() || this.shouldStop()) {
                if (rawData.isDone()) {
                    LOGGER.debug("Converter reach end of queue, exit.");
                    // A stored converter failure, even one raised in another loop, fails every
                    // converter future when its marker arrives.
                    if (this.convertException != null) {
                        future.completeExceptionally(this.convertException);
                    } else {
                        future.complete(count);
                    }
                    return;
                } else {
                    // Pages taken here are dropped, and only the end marker completes the future,
                    // so stopping never ends a loop early.
                    if (this.cancelled.get()) {
                        LOGGER.trace("Command got canceled, will not convert.");
                    } else if (this.convertException != null) {
                        LOGGER.trace("Convert data already failed, will not convert.");
                    } else if (this.writerException != null) {
                        LOGGER.trace("Writer already failed, will not convert.");
                    }
                    // Keep draining the queue without converting until the end marker arrives.
                    this.converterJob(count, future);
                    return;
                }
            }
            try {
                long sTime = System.nanoTime();
                List<List<Object>> rowSet = this.converter.apply(rawData.getData());
                this.convertRecordTimer.addAndGet(System.nanoTime() - sTime);
                int records = rowSet.size();
                LOGGER.trace("Converted {} records.", records);
                this.convertRecordCounter.addAndGet(records);
                // The next take waits until rowSetQueue has accepted this row set.
                this.rowSetQueue.put(rowSet).thenAcceptAsync(__ -> this.converterJob(
                        count + records,
                        future
                ), this.threadPool).exceptionally(exp1 -> {
                    // Only the first failure is stored; the loop then continues and, with
                    // shouldStop now true, just drains the queue.
                    if (this.convertException == null) {
                        this.convertException = exp1;
                    }
                    this.converterJob(count, future);
                    return null;
                });
            } catch (Throwable exp) {
                if (this.convertException == null) {
                    this.convertException = exp;
                }
                this.converterJob(count, future);
            }
        }, this.threadPool).exceptionally(exp -> {
            // Catches failures of the take itself or exceptions escaping the callback, and handles
            // them the same way as a conversion failure.
            if (this.convertException == null) {
                this.convertException = exp;
            }
            this.converterJob(count, future);
            return null;
        });
    }

    /**
     * Starts the writer loop and closes the table writer when it ends. On success, a close failure
     * turns the write future into a failure. That failure also reaches the whenComplete handler,
     * which calls finalizeItem(false) and so tries to close once more with errors ignored.
     */
    private CompletableFuture<Long> startWriter() {
        CompletableFuture<Long> writeFuture = new CompletableFuture<>();
        this.writerJob(0L, writeFuture);
        return writeFuture.thenApply(records -> {
            LOGGER.debug("Wrote {} records for table {}.", records, this.getTable());
            this.finalizeItem(true);
            return records;
        }).whenComplete((__, exp) -> {
            if (exp != null) {
                LOGGER.debug("Stream data for table {} cause exception.", this.getTable(), exp);
                this.finalizeItem(false);
            }
        });
    }

    /**
     * Writer loop: handles one row set per iteration and recurses through callbacks like the other
     * stages; the future completes with the total rows written.
     */
    private void writerJob(long count, CompletableFuture<Long> future) {
        this.rowSetQueue.take().thenAcceptAsync(rowSet -> {
            if (this.shouldStop() || rowSet.isEmpty()) {
                // A non-empty set taken while stopping is discarded, and the loop keeps taking
                // until the empty end marker.
                if (!rowSet.isEmpty()) {
                    if (this.cancelled.get()) {
                        LOGGER.trace("Command got canceled or failed, will not write.");
                    } else if (this.convertException != null) {
                        LOGGER.trace("Convert data failed, will not write.");
                    } else if (this.writerException != null) {
                        LOGGER.trace("Write data already failed, will not write.");
                    }
                    this.writerJob(count, future);
                    return;
                }

                LOGGER.debug("Writer reach end of row set queue, end writing thread.");

                // A stop caused only by a conversion failure or cancellation still completes the
                // writer with its row count; only a writer failure fails it here.
                if (this.writerException != null) {
                    future.completeExceptionally(this.writerException);
                } else {
                    future.complete(count);
                }
                return;
            }

            // A failed insert counts as 0 rows: count 2000 plus a written set of 300 continues
            // with 2300, but stays at 2000 if insertRowSet throws.
            int records = 0;
            try {
                long sTime = System.nanoTime();
                this.tableWriter.insertRowSet(rowSet);
                this.hyperWriteTimer.addAndGet(System.nanoTime() - sTime);
                records = rowSet.size();
                this.writeRecordCounter.addAndGet(records);
            } catch (Throwable exp) {
                if (this.writerException == null) {
                    this.writerException = exp;
                }
            }
            this.writerJob(count + records, future);
        }, this.writeThreadPool).exceptionally(exp -> {
            if (this.writerException == null) {
                this.writerException = exp;
            }
            this.writerJob(count, future);
            return null;
        });
    }

    /**
     * With throwException true, runtime exceptions from close pass through unchanged and checked
     * ones are wrapped in DatabaseOperationException. With false, every close failure is only
     * logged, at debug level when cancelled and at warn level otherwise.
     */
    private void finalizeItem(boolean throwException) {
        if (throwException) {
            try {
                this.tableWriter.close();
            } catch (RuntimeException exp) {
                throw exp;
            } catch (Exception exp) {
                throw new DatabaseOperationException("Error when close table writer.", exp);
            }
        } else {
            try {
                this.tableWriter.close();
            } catch (Throwable e) {
                if (this.cancelled.get()) {
                    LOGGER.debug("Error happened when close table writer. But operation canceled, ignore it.");
                    LOGGER.trace("Exception stack: ", e);
                } else {
                    LOGGER.warn("Error happened when try to close table writer, ignore it.");
                    LOGGER.debug("Exception stack: ", e);
                }
            }
            LOGGER.debug("Item process complete.");
        }
    }

    /**
     * Checked by every stage between items; any one of the three conditions stops useful work in
     * all of them.
     */
    private boolean shouldStop() {
        return this.cancelled.get() || this.convertException != null || this.writerException != null;
    }

    /**
     * Only raises the flag: running stages notice it at their next item, and an execute that has
     * not started yet returns CANCELED at once.
     */
    void cancel() {
        LOGGER.debug("Cancelling table executor for table {}", this.getTable());
        this.cancelled.set(true);
    }

    private Table getTable() {
        return this.query.getTable();
    }

    /**
     * Exactly one of the five status counts is 1: updating while running, queued before any result
     * exists, and otherwise chosen by the final state. Every state other than COMPLETED and
     * CANCELED, such as FAILED or FATAL, counts as failed.
     */
    Statistic getStatistic() {
        int numberOfCompleted = 0;
        int numberOfFailed = 0;
        int numberOfUpdating = 0;
        int numberOfCanceled = 0;
        int numberOfQueued = 0;
        if (this.running.get()) {
            numberOfUpdating = 1;
        } else if (this.tableResult == null) {
            numberOfQueued = 1;
        } else {
            switch (this.tableResult.getState()) {
                case COMPLETED:
                    numberOfCompleted = 1;
                    break;
                case CANCELED:
                    numberOfCanceled = 1;
                    break;
                default:
                    numberOfFailed = 1;
                    break;
            }
        }
        return new Statistic(
                this.readPageCounter.get(),
                this.convertRecordCounter.get(),
                this.writeRecordCounter.get(),
                this.hyperWriteTimer.get(),
                this.qgsPrepareQueryTimer.get(),
                this.qgsGetNextRowSetTimer.get(),
                this.convertRecordTimer.get(),
                numberOfQueued,
                numberOfUpdating,
                numberOfCompleted,
                numberOfFailed,
                numberOfCanceled
        );
    }
}
