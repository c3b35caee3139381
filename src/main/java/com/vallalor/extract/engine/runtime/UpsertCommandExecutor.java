/*
 * Runs an extract command that writes request tables into a database, as one asynchronous
 * pipeline. Before the core logic, every table gets a unique extract name, subclasses prepare the
 * database, and a per-table query parameter map is built. The pipeline opens a query session with
 * its connections and fetches the table queries. It then creates a table writer and executor per
 * table, runs the executors through a queue with bounded concurrency, checks their results, closes
 * the database writer and finally closes the session, rethrowing the first failure. Executors live
 * in a shared map guarded by a lock, and a scheduled monitor publishes aggregated statistics until
 * execution is done.
 */
package com.vallalor.extract.engine.runtime;

import com.vallalor.extract.engine.command.CommandResult;
import com.vallalor.extract.engine.db.DbFieldNameManager;
import com.vallalor.extract.engine.db.DbTableNameManager;
import com.vallalor.extract.engine.db.TableWriter;
import com.vallalor.extract.engine.model.Column;
import com.vallalor.extract.engine.model.Database;
import com.vallalor.extract.engine.model.ExtractRequestParams;
import com.vallalor.extract.engine.model.ExtractResult;
import com.vallalor.extract.engine.model.Table;
import com.vallalor.extract.engine.model.TableQuery;
import com.vallalor.extract.engine.model.TableStatus;
import com.vallalor.extract.engine.model.TransactionLevel;
import com.vallalor.extract.engine.observe.RealtimeStatusEvent;
import com.vallalor.extract.engine.observe.Statistic;
import com.vallalor.extract.engine.query.QueryService;
import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.CommandStatus;
import com.vallalor.extract.entity.Extract;
import com.vallalor.extract.entity.Result;
import com.vallalor.extract.entity.User;
import com.vallalor.extract.exceptions.AllExtractTableFailedException;
import com.vallalor.extract.exceptions.DatabaseOperationException;
import com.vallalor.extract.exceptions.ExtractTableException;
import com.vallalor.extract.util.CompletableFutureUtils;

import io.micrometer.core.annotation.Counted;
import io.micrometer.core.annotation.Timed;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

/**
 * Subclasses must supply initDatabasePhase1 and may override phase 2, the query parameters and the
 * addition step; atomicOperation decides whether one table error fails the whole command.
 */
abstract class UpsertCommandExecutor extends ModifyCommandExecutor {
    private static final Logger LOGGER = LoggerFactory.getLogger(UpsertCommandExecutor.class);
    /**
     * MDC key holding the table name while a table executor is being started, so its log lines
     * carry the table.
     */
    private static final String TABLE_NAME_KEY = "tableName";

    @Autowired
    protected ObjectProvider<ExtractTableExecutor> tableExecutorProvider;
    @Autowired
    protected ObjectProvider<DbTableNameManager> tableNameManagerProvider;
    @Autowired
    protected ObjectProvider<DbFieldNameManager> fieldNameManagerProvider;
    @Autowired
    protected QueryService queryService;
    @Value("${extractservice.command.execution.monitor.interval}")
    private long realTimeStatusMonitorInterval;
    @Value("${extractservice.command.execution.maximum.concurrent.table.executors}")
    private int maximumConcurrentTableExecutors;

    protected DbTableNameManager tableNameManager;
    protected List<TableQuery> tableQueries;
    /**
     * Filled in prepareTables under tableExecutorsLock; collectStatistic reads it without the
     * lock, which the concurrent map allows.
     */
    protected final Map<Table, ExtractTableExecutor> tableExecutors = new ConcurrentHashMap<>();
    /**
     * Assigned only once every table future has completed, so it stays null if the pipeline fails
     * earlier.
     */
    protected Map<Table, TableResult> tableResults;
    /**
     * Held while executors are registered and while they are cancelled, so a cancel arriving
     * during prepareTables waits and then reaches every executor.
     */
    protected final Lock tableExecutorsLock = new ReentrantLock();

    protected ScheduledFuture<?> monitorFuture;
    /**
     * Holders not yet started; polled both by processTables and by completion callbacks on other
     * threads, hence the concurrent queue.
     */
    private final Queue<TableExecutorHolder> tableExecutorQueue = new ConcurrentLinkedQueue<>();
    protected final boolean atomicOperation;
    /**
     * One key per request table; the base implementation maps each to null and subclasses may put
     * per-table parameters.
     */
    protected Map<Table, String> queryParameters;
    /**
     * Set during session preparation and passed to every table executor;
     * closeQuerySessionAndConnection deletes the session under this id.
     */
    protected String queryGatewaySessionId;
    /**
     * Its values are the connection ids handed to deleteConnections at close time.
     */
    protected Map<String, String> queryGatewayConnectionMapping;

    /* Metrics */
    private final AtomicLong qgsPrepareSessionConnectionTimer;
    private final AtomicLong erspGetTableQueriesTimer;
    private final AtomicLong qgsCloseSessionConnectionTimer;

    UpsertCommandExecutor(Command command, int retryTime) {
        super(command, retryTime);

        atomicOperation = TransactionLevel.DATABASE.equals(command.getTransactionLevel());

        // All three timers start at 0 and accumulate nanoseconds in whenComplete, so time spent on
        // a failed step is counted too.
        qgsPrepareSessionConnectionTimer = new AtomicLong(0);
        erspGetTableQueriesTimer = new AtomicLong(0);
        qgsCloseSessionConnectionTimer = new AtomicLong(0);
    }

    @PostConstruct
    @Override
    void init() {
        super.init();

        // Needs databaseWriter, which super.init() sets up, so this must stay after the super
        // call; the name manager is bound to that writer.
        tableNameManager = tableNameManagerProvider.getObject(databaseWriter);
    }

    @Override
    protected void preCoreLogic(ExtractRequestParams requestParams) {
        // Names are fixed first, so the database phases and the query parameters see the final
        // extract names; phase 2 runs after queryParameters is assigned and may read it.
        prepareTableExtractNames(requestParams);
        initDatabasePhase1(requestParams);
        this.queryParameters = prepareQueryParams(requestParams);
        initDatabasePhase2(requestParams);
    }

    @Override
    protected CompletableFuture<Void> executeCoreLogic() {
        // Keeps the pipeline's failure aside so the cleanup steps still run normally; the last
        // stage fails the returned future with it.
        final AtomicReference<Throwable> expHolder = new AtomicReference<>(null);
        return prepareQuerySessionAndConnection(requestParams)
                .thenCompose(__ -> getTableQueries(queryParameters))
                .thenApplyAsync(this::prepareTables, threadPool)
                .thenCompose(this::processTables)
                .thenAcceptAsync(this::verifyTableResults, threadPool)
                .whenComplete((__, exp) -> {
                    if (exp != null) {
                        LOGGER.debug("Error occurred when process command {}.", command, exp);
                    }
                    // Before we finalize database, we should wait for all table result appears
                    // Even when error happened, this logic should be executed.
                    finalizeDatabase(exp == null);
                })
                .exceptionally(exp -> {
                    // Captures either the pipeline error or a close error from finalizeDatabase;
                    // returning null turns the chain normal so the session still gets closed.
                    expHolder.set(exp);
                    return null;
                })
                .thenCompose(__ -> closeQuerySessionAndConnection())
                .exceptionally(exp -> {
                    // Failures while closing the session or connections never change the command
                    // outcome.
                    LOGGER.debug("Error happened when close query session and connection, ignore it.");
                    LOGGER.trace("Exception stack: ", exp);
                    return null;
                })
                .thenCompose(__ -> {
                    // The failure seen here may be a CompletionException wrapping the original
                    // cause, as produced by the earlier stages.
                    if (expHolder.get() != null) {
                        return CompletableFuture.failedFuture(expHolder.get());
                    } else {
                        return CompletableFuture.completedFuture(null);
                    }
                });
    }

    protected CompletableFuture<Void> prepareQuerySessionAndConnection(ExtractRequestParams requestParams) {
        long sTime = System.nanoTime();
        // The session comes first because connections are created under its id; the id is stored
        // before connection creation so closing can delete the session even if connection creation
        // fails.
        return queryService.createSession(command.getOwner())
                .thenCompose(sessionId -> {
                    queryGatewaySessionId = sessionId;
                    return queryService.createConnections(sessionId, requestParams.getConnections(), command.getOwner());
                })
                .whenComplete((result, exp) -> qgsPrepareSessionConnectionTimer.addAndGet(System.nanoTime() - sTime))
                .thenAccept(mappings -> queryGatewayConnectionMapping = mappings);
    }

    protected CompletableFuture<Map<Table, TableResult>> processTables(Map<Table, ExtractTableExecutor> tableExecutors) {
        // Builds one future per table, keyed by table, and enqueues a holder for each; allOf
        // combines them into the table-to-result map, and nothing starts until the loop below.
        final CompletableFuture<Map<Table, TableResult>> result = CompletableFutureUtils.allOf(tableExecutors.entrySet()
                .stream()
                .collect(Collectors.toMap(Map.Entry::getKey, e -> {
                    final CompletableFuture<TableResult> future = new CompletableFuture<>();
                    final TableExecutorHolder executor = new TableExecutorHolder(e.getKey(), future, e.getValue());
                    tableExecutorQueue.add(executor);
                    // Runs on whichever thread completes the table future, clearing the table name
                    // from that thread's MDC.
                    return future.whenComplete((__, ___) -> MDC.remove(TABLE_NAME_KEY));
                })))
                .thenApply(tableResults -> this.tableResults = tableResults);
        // With 10 tables and a limit of 3, three holders start here; each completion polls one
        // more, so the other seven run as slots free up.
        for (int i = 0; i < maximumConcurrentTableExecutors; i++) {
            TableExecutorHolder executor = tableExecutorQueue.poll();
            if (executor != null) {
                executor.execute();
            }
        }
        return result;
    }

    private CompletableFuture<List<TableQuery>> getTableQueries(Map<Table, String> queryTableMap) {
        long sTime = System.nanoTime();
        // The list is also kept in tableQueries; the timer is added whether or not the service
        // call succeeds.
        return erspService.getExtractQueriesAsync(command, queryTableMap)
                .thenApply(queries -> tableQueries = queries)
                .whenComplete((result, exp) -> erspGetTableQueriesTimer.addAndGet(System.nanoTime() - sTime));
    }

    protected abstract void initDatabasePhase1(ExtractRequestParams requestParams);

    protected void initDatabasePhase2(ExtractRequestParams requestParams) {
        // do nothing
    }

    /**
     * Tries to reuse the stored database of the given result version, by rekeying when either side
     * has an encryption key or by downloading the file otherwise; any other outcome creates a new
     * database.
     */
    protected void prepareDatabase(Extract extract, int resultVersion) {
        if (extract != null) {
            try {
                final Result result = entityService.findResultByExtract(extract, resultVersion);
                if (result != null && result.getSosDataId() != null) {
                    LOGGER.debug("Find extract database for extract {}.", extract);
                    final String sosDataId = result.getSosDataId();
                    LOGGER.debug("Extract database for extract {}: {}.", extract, sosDataId);
                    // If either the stored result or the new database has a key, the stored data
                    // is opened with its own key and the writer rekeys it into the target
                    // database.
                    if (result.getEncryptionKeyId() != null || database.getEncryptionKeyId() != null) {
                        LOGGER.debug("Need to rekey");
                        final Database fromDatabase = prepareFromDatabase(sosDataId, result.getEncryptionKeyId());
                        databaseWriter.rekeyAndConnectToDatabase(fromDatabase);
                        return;
                    }
                    LOGGER.debug("No encryption, just copy.");
                    long sTime = System.nanoTime();
                    // Downloads into a file named after the database; a false return falls through
                    // to creating a new database.
                    if (sosRegistry.downloadExtractFile(command.getSite(), sosDataId, Paths.get(database.getName()).toFile())) {
                        sosDownloadDatabaseTimer.addAndGet(System.nanoTime() - sTime);
                        LOGGER.debug("Connecting to database: {}.", database.getName());
                        databaseWriter.connectToDatabase();
                        return;
                    }
                    // Download failed, fall through and create a new database
                }
            } catch (Exception e) {
                // The writer may be partly opened, so it is closed before a new database is
                // created; a close failure is only logged.
                LOGGER.debug("Failed to copy from existing dabase, create a new one", e);
                try {
                    databaseWriter.close();
                } catch (Exception e2) {
                    // ignore
                    LOGGER.debug("Failed to close old connection");
                }
            }
        }

        LOGGER.debug("Creating database: {}.", database.getName());
        // Reached when extract is null, no result or data id exists, the download returns false,
        // or reuse threw.
        databaseWriter.createDatabase();
    }

    protected void prepareTableExtractNames(ExtractRequestParams requestParams) {
        // In order to give first-come-first-serve priority to user specified extract name
        // We will process named table first, than the unnamed tables
        requestParams.getTables().stream()
                .filter(table -> table.getExtractedName() != null)
                .forEach(table -> table.setExtractedName(tableNameManager.validExtractName(table.getId(), table.getName(), table.getExtractedName())));
        // Then, assign extract name to tables without name
        requestParams.getTables().stream()
                .filter(table -> table.getExtractedName() == null)
                .forEach(table -> table.setExtractedName(tableNameManager.validExtractName(table.getId(), table.getName(), table.getExtractedName())));
    }

    /**
     * A fresh manager per call makes field names unique only within one table; the same two-pass
     * order as for tables keeps user-given names first, and the manager is handed to createTable.
     */
    protected DbFieldNameManager prepareFieldExtractName(List<Column> fields) {
        // have to create field name manager here, since we need to make sure
        // the field name set is right in each table
        final DbFieldNameManager fieldNameManager = fieldNameManagerProvider.getObject();
        fields.stream().filter(field -> field.getExtractedName() != null)
                .forEach(field -> field.setExtractedName(fieldNameManager.validExtractName(field.getId(), field.getName(), field.getExtractedName())));
        fields.stream().filter(field -> field.getExtractedName() == null)
                .forEach(field -> field.setExtractedName(fieldNameManager.validExtractName(field.getId(), field.getName(), field.getExtractedName())));
        return fieldNameManager;
    }

    protected Map<Table, String> prepareQueryParams(ExtractRequestParams requestParams) {
        // Collects through HashMap::put because every value is null, which Collectors.toMap
        // rejects; equal tables collapse into one key.
        return requestParams.getTables().stream().collect(HashMap::new, (m, v) -> m.put(v, null), HashMap::putAll);
    }

    // create tables and table executors one by one, each table with its own field name manager
    Map<Table, ExtractTableExecutor> prepareTables(List<TableQuery> tableQueries) {
        // Runs on threadPool after the table queries arrive; checkCancelled runs before any table
        // is created.
        LOGGER.trace("Creating tables for {}.", command);
        checkCancelled();
        // Held for the whole loop so cancelAllExtractTableExecutors cannot run between
        // registrations and miss an executor.
        tableExecutorsLock.lock();
        try {
            tableQueries
                    .forEach(tableQuery -> {
                        LOGGER.trace("Create table {} for {}.", tableQuery.getTable(), command);
                        // Field names must be final before the table is created, since the writer
                        // builds its columns from them.
                        final DbFieldNameManager fieldNameManager = prepareFieldExtractName(tableQuery.getTable().getFields());
                        final TableWriter tableWriter = getTableWriter(tableQuery, fieldNameManager);
                        final ExtractTableExecutor tableExecutor = createTableExecutor(tableQuery, tableWriter);
                        tableExecutors.put(tableQuery.getTable(), tableExecutor);
                    });
            // Publishes a status once every executor is registered, so the first report covers all
            // tables.
            updateRealTimeStatus();
            // Returns the shared field map itself, which processTables iterates to start the
            // executors.
            return tableExecutors;
        } finally {
            tableExecutorsLock.unlock();
        }
    }

    @SuppressWarnings("WeakerAccess")
    protected TableWriter getTableWriter(TableQuery tableQuery, DbFieldNameManager fieldNameManager) {
        // The table takes the extract name that prepareTableExtractNames registered for its id.
        return databaseWriter.createTable(getExtractTableName(tableQuery.getTable()), tableQuery.getTable().getFields(), fieldNameManager);
    }

    @SuppressWarnings("WeakerAccess")
    protected ExtractTableExecutor createTableExecutor(TableQuery tableQuery, TableWriter tableWriter) {
        // cannot get result of prepareTable in this call back, since the table executor hasn't been stored into the map
        final Consumer<Table> preStartCallback = table -> updateRealTimeStatus();
        // The session id and connection mapping are already set here, because prepareTables runs
        // after session preparation completes.
        return tableExecutorProvider.getObject(command, tableWriter, queryGatewaySessionId, queryGatewayConnectionMapping, tableQuery, this,
                preStartCallback, getAdditionStep());
    }

    protected Consumer<TableResult> getAdditionStep() {
        // Null means no extra per-table step; subclasses override to supply one.
        return null;
    }

    protected String getExtractTableName(Table table) {
        // Depends on prepareTableExtractNames having registered this table id beforehand.
        return tableNameManager.getExtractName(table.getId());
    }

    @Override
    protected ExtractResult.Builder appendExtraResultProperties(CommandResult result, ExtractResult.Builder builder) {
        // tableResults stays null if table processing did not complete
        if (tableResults != null) {
            // One TableStatus per table result, built in createTableResult.
            builder.withTableStatuses(
                    tableResults.entrySet().stream()
                            .map(e -> createTableResult(e.getKey(), e.getValue()))
                            .collect(Collectors.toList()));
        }
        return builder;
    }

    private TableStatus createTableResult(Table table, TableResult result) {
        return TableStatus.newBuilder()
                .withTable(table)
                .withState(result.getState().toCommandState())
                .withMessage(result.getException() == null ? null : result.getException().getMessage())
                .withTimestamp(result.getTimestamp())
                .build();
    }

    @Override
    protected Statistic collectStatistic() {
        // Sums all executor statistics with the shared reducer; before prepareTables the map is
        // empty and an empty Statistic is returned.
        final Optional<Statistic> statistic = tableExecutors.values().stream()
                .map(ExtractTableExecutor::getStatistic)
                .reduce(Statistic.getReducer());
        return statistic.orElseGet(Statistic::new);
    }

    @Override
    public boolean cancel(User cancelRequester, String reason) {
        // Table executors are cancelled only when the base class accepted the cancel, and its
        // result is returned unchanged.
        if (super.cancel(cancelRequester, reason)) {
            LOGGER.debug("Cancel all extract table executors.");
            cancelAllExtractTableExecutors();
            return true;
        }
        return false;
    }

    @Override
    public boolean abort(String abortReason) {
        // Same rule as cancel: executors are stopped only when the base abort succeeds.
        if (super.abort(abortReason)) {
            LOGGER.debug("Cancel all extract table executors.");
            cancelAllExtractTableExecutors();
            return true;
        }
        return false;
    }

    @Override
    public void failed() {
        failed(false);
    }

    @Override
    public void failed(boolean force) {
        // only fail the command and cancel the table executors when forced or when the operation is atomic
        if (force || atomicOperation) {
            // In non-atomic mode an unforced call does nothing; table failures are judged later in
            // verifyTableResults instead.
            super.failed();
            cancelAllExtractTableExecutors();
        }
    }

    private void cancelAllExtractTableExecutors() {
        tableExecutorsLock.lock();
        try {
            LOGGER.debug("Cancel all extract table executors.");
            // Every registered executor is cancelled, including those still waiting in the queue,
            // since all are in the map.
            tableExecutors.values().forEach(ExtractTableExecutor::cancel);
        } finally {
            tableExecutorsLock.unlock();
        }
    }

    private CompletableFuture<Void> closeQuerySessionAndConnection() {
        long sTime = System.nanoTime();
        CompletableFuture<Void> dcFuture;
        // Null or empty when connection creation did not finish, so no connections are deleted.
        if (queryGatewayConnectionMapping == null || queryGatewayConnectionMapping.isEmpty()) {
            dcFuture = CompletableFuture.completedFuture(null);
        } else {
            dcFuture = queryService.deleteConnections(queryGatewaySessionId, new ArrayList<>(queryGatewayConnectionMapping.values()),
                    command.getOwner());
        }
        // The session is deleted only after its connections, since they were created under it.
        if (queryGatewaySessionId != null) {
            dcFuture = dcFuture.thenCompose(__ -> queryService.deleteSession(queryGatewaySessionId, command.getOwner()));
        }
        return dcFuture.whenComplete((result, exp) -> qgsCloseSessionConnectionTimer.addAndGet(System.nanoTime() - sTime));
    }

    /**
     * In atomic mode the first table with an exception fails the command; otherwise only a FATAL
     * table does. For example, non-atomic results A COMPLETED and B with a non-fatal exception
     * pass, while A and B both with non-fatal exceptions throw AllExtractTableFailedException.
     */
    void verifyTableResults(Map<Table, TableResult> tableResults) {
        LOGGER.debug("Table process complete, got {} table results", tableResults.size());
        // A cancel that arrived while tables ran is checked before results are judged.
        checkCancelled();
        Table failedTable = null;
        Throwable error = null;
        boolean hasSuccess = false;
        for (Map.Entry<Table, TableResult> entry : tableResults.entrySet()) {
            final Table table = entry.getKey();
            final TableResult result = entry.getValue();
            if (result.getException() != null) {
                if (atomicOperation
                        || TableResult.TableExtractState.FATAL.equals(result.getState())) {
                    failedTable = table;
                    error = result.getException();
                    break;
                }
            }
            if (TableResult.TableExtractState.COMPLETED.equals(result.getState()) && !hasSuccess) {
                hasSuccess = true;
            }
        }
        if (error != null) {
            // Runtime errors are rethrown as they are; checked ones are wrapped together with the
            // failing table.
            if (error instanceof RuntimeException) {
                throw (RuntimeException) error;
            }
            throw new ExtractTableException(failedTable, error);
        }
        // If no table completed in non-atomic mode, throw exception, so that the command will end with failed state
        if (!atomicOperation && !hasSuccess) {
            throw new AllExtractTableFailedException();
        }
    }

    /**
     * The flag is true when the pipeline succeeded; then close errors propagate, checked ones
     * wrapped in DatabaseOperationException.
     */
    void finalizeDatabase(boolean throwException) {
        if (!throwException) {
            try {
                databaseWriter.close();
            } catch (Throwable e) {
                LOGGER.warn("Error happened when try to close database writer, ignore it.");
                LOGGER.debug("Exception stack: ", e);
            }
            LOGGER.debug("Database operation complete.");
        } else {
            try {
                LOGGER.debug("Closing database writer.");
                databaseWriter.close();
                LOGGER.debug("Database operation complete.");
            } catch (RuntimeException exp) {
                throw exp;
            } catch (Exception exp) {
                throw new DatabaseOperationException("Close database error.", exp);
            }
        }
    }

    void notifyRealTimeStatus(Map<String, String> mdc) {
        // Runs on the scheduler thread, so the caller's MDC is installed for the duration and the
        // thread's own context is restored in finally.
        final Map<String, String> previousMdc = MDC.getCopyOfContextMap();
        MDC.setContextMap(mdc);
        final Statistic statistic = collectStatistic();
        try {
            CommandStatus commandStatus = CommandStatus.newBuilder(command)
                    .withTimestamp(startProcessTime)
                    .withNumberOfPagesRead(statistic.getNumberOfRead())
                    .withNumberOfRecordsConverted(statistic.getNumberOfConverted())
                    .withNumberOfRecordsWrote(statistic.getNumberOfWrote())
                    .withRunTime(getDuration())
                    .withNumberOfTableQueued(statistic.getNumberOfTableQueued())
                    .withNumberOfTableUpdating(statistic.getNumberOfTableUpdating())
                    .withNumberOfTableCompleted(statistic.getNumberOfTableCompleted())
                    .withNumberOfTableFailed(statistic.getNumberOfTableFailed())
                    .withNumberOfTableCanceled(statistic.getNumberOfTableCanceled())
                    .build();
            // The event carries the worker id, start time and retry count along with the
            // aggregated status.
            RealtimeStatusEvent event =
                    new RealtimeStatusEvent(commandStatus, workerIdentityRetriever.retrieveWorkerId(), startProcessTime, retryTime);
            extractCommandEventListener.onCommandRealtime(event);
        } finally {
            MDC.setContextMap(previousMdc);
        }
    }

    @Timed(value = "request.execution.timer", percentiles = {0.5, 0.9}, histogram = true,
            description = "Time spend on execute create, full refresh and incremental refresh request.")
    @Counted(value = "request.execution.count",
            description = "Number of execution for create, full refresh and increment refresh request.")
    @Override
    public CompletableFuture<CommandResult> execute() {
        // Overridden only so the timing and counting annotations apply to this execution path.
        return super.execute();
    }

    @Override
    protected void preStartExecution() {
        super.preStartExecution();
        // Captured on the starting thread because the scheduled task runs on another thread.
        final Map<String, String> mdc = MDC.getCopyOfContextMap();
        monitorFuture = scheduledExecutorService.scheduleAtFixedRate(() -> notifyRealTimeStatus(mdc),
                realTimeStatusMonitorInterval,
                realTimeStatusMonitorInterval,
                TimeUnit.SECONDS);
    }

    @Override
    protected void postExecutionDone() {
        if (monitorFuture != null) {
            try {
                // cancel(true) may interrupt a status notification that is running.
                monitorFuture.cancel(true);
            } catch (Throwable e) {
                LOGGER.debug("Failed to un-schedule monitor.", e);
            }
            monitorFuture = null;
        }
        // After an abort the command state is kept; otherwise it is deleted before the base
        // cleanup.
        if (!aborted.get()) {
            commandStatusManager.deleteCommandState(command);
        } else {
            LOGGER.debug("Command got aborted, will not delete command state.");
        }
        super.postExecutionDone();
    }

    @Override
    protected CommandStatus.Builder getCommandStatusBuilder(CommandResult result, Statistic statistic) {
        // Adds the three step timers to the status the base class builds.
        return super.getCommandStatusBuilder(result, statistic)
                .withQgsPrepareSessionConnectionTimer(qgsPrepareSessionConnectionTimer.get())
                .withErspGetTableQueriesTimer(erspGetTableQueriesTimer.get())
                .withQgsCloseSessionConnectionTimer(qgsCloseSessionConnectionTimer.get());
    }

    /**
     * Pairs a table with its executor and the future processTables waits on; finishing one holder
     * starts the next queued one.
     */
    private class TableExecutorHolder {
        private final CompletableFuture<TableResult> future;
        private final ExtractTableExecutor executor;
        private final Table table;

        private TableExecutorHolder(Table table, CompletableFuture<TableResult> future, ExtractTableExecutor executor) {
            this.table = table;
            this.future = future;
            this.executor = executor;
        }

        private void execute() {
            // The previous MDC value is restored afterwards, since this may run on a completion
            // thread of another table.
            final String oldTable = MDC.get(TABLE_NAME_KEY);
            MDC.put(TABLE_NAME_KEY, table.getName());
            try {
                executor.execute().thenAccept(tableResult -> {
                    // The table's future completes before the next holder starts; when the queue
                    // is empty, a status is published instead.
                    future.complete(tableResult);
                    final TableExecutorHolder next = tableExecutorQueue.poll();
                    if (next != null) {
                        next.execute();
                    } else {
                        updateRealTimeStatus();
                    }
                });
            } finally {
                if (oldTable == null) {
                    MDC.remove(TABLE_NAME_KEY);
                } else {
                    MDC.put(TABLE_NAME_KEY, oldTable);
                }
            }
        }
    }
}
