/*
 * Fronts the Minerva query backend. Metadata, session and connection calls go straight through to
 * MinervaApi, while queries run asynchronously. startQuery makes a random operation id, registers
 * a results handle under it, runs startQueryOnMinerva on the executor, and stores the resulting
 * future in a bounded Guava cache keyed by session and operation. getQueryResultAndNextPageToken
 * parses an "operation?page" token, waits on the handle's producer latch and reads the page while
 * holding the handle's lock; a failed query surfaces by joining its cached future. Cancellation
 * and cleanup remove both the cache entry and the handle, so the two stores stay in step.
 */
package com.vallalor.datacomposition.querygateway.minerva;

import com.google.common.base.Preconditions;
import com.google.common.cache.Cache;
import com.google.common.collect.ImmutableList;
import com.vallalor.common.metrics.MetricAttributes;
import com.vallalor.common.metrics.MetricNameHelper;
import com.vallalor.common.metrics.MetricUnits;
import com.vallalor.common.metrics.PerRequestMetric;
import com.vallalor.datacomposition.querygateway.config.ExecuteQueryConfiguration;
import com.vallalor.datacomposition.querygateway.conversion.ConnectionAttributeCollectionEntityToPresModelConverter;
import com.vallalor.datacomposition.querygateway.edgepoolregistry.EdgePoolRegistryResolver;
import com.vallalor.datacomposition.querygateway.entities.Column;
import com.vallalor.datacomposition.querygateway.entities.ConnectionAndRelations;
import com.vallalor.datacomposition.querygateway.entities.ConnectionAndRelationsCollection;
import com.vallalor.datacomposition.querygateway.entities.ConnectionAttributeCollection;
import com.vallalor.datacomposition.querygateway.entities.ConnectionSettings;
import com.vallalor.datacomposition.querygateway.entities.Connector;
import com.vallalor.datacomposition.querygateway.entities.QueryResultAndNextPageToken;
import com.vallalor.datacomposition.querygateway.entities.ServerConnection;
import com.vallalor.datacomposition.querygateway.entities.Table;
import com.vallalor.datacomposition.querygateway.errorhandling.ClientRequestedResourceNotFoundException;
import com.vallalor.datacomposition.querygateway.errorhandling.MinervaClientException;
import com.vallalor.datacomposition.querygateway.errorhandling.QueryGatewayServiceUnavailableException;
import com.vallalor.datacomposition.querygateway.minerva.api.CancellationToken;
import com.vallalor.datacomposition.querygateway.minerva.api.Executors;
import com.vallalor.datacomposition.querygateway.minerva.api.MinervaApi;
import com.vallalor.datacomposition.querygateway.minerva.api.MinervaConnection;
import com.vallalor.datacomposition.querygateway.minerva.api.QueryOperationKey;
import com.vallalor.datacomposition.querygateway.minerva.api.SearchTermType;
import com.vallalor.datacomposition.querygateway.minerva.api.legacy.LegacyUtils;
import com.vallalor.datacomposition.querygateway.monitoring.Legacy;
import com.vallalor.datacomposition.querygateway.oauth.OAuthAttributesResolver;
import com.vallalor.datacomposition.querygateway.security.Identity;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf;

import io.micrometer.core.instrument.Counter;
import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.Timer;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service
public class MinervaService {

    private static final Logger LOGGER = LoggerFactory.getLogger(MinervaService.class);

    /**
     * Futures of running or finished queries, keyed by session plus operation id; its size is
     * checked against the configured maximum in startQuery, and after init it is cleaned on a
     * schedule.
     */
    private final Cache<QueryOperationKey, CompletableFuture<String>> cache;
    /**
     * Results handles keyed by operation id alone, with no session part; an entry is added before
     * the producer starts and removed when the producer fails, on cancel, or on cleanup.
     */
    private final ConcurrentHashMap<String, MinervaQueryResultsHandle> operationToResultsHandle;
    private final MinervaClientFacade minervaClientFacade;
    private final MinervaApi minervaApi;
    private final MinervaApiInitializer minervaApiInitializer;
    private final TdsGenerator tdsGenerator;
    private final OperationCacheCleaner operationCacheCleaner;
    private final ExecuteQueryConfiguration executeQueryConfiguration;
    /**
     * Wraps the injected pool through Executors.forkingContextExecutor; every producer task
     * started by startQuery runs on it.
     */
    private final Executor executor;
    private final ConnectionAttributeCollectionEntityToPresModelConverter connectionAttributeCollectionEntityToPresModelConverter;
    private final EdgePoolRegistryResolver edgePoolRegistryResolver;
    private final OAuthAttributesResolver oAuthAttributesResolver;
    private final MeterRegistry meterRegistry;

    public static final String OBSCURED_ERROR_MESSAGE = "An error occurred while accessing data. Contact your Tableau administrator.";

    public MinervaService(
            Cache<QueryOperationKey, CompletableFuture<String>> futureCache,
            MinervaClientFacade minervaClientFacade,
            MinervaApi minervaApi,
            MinervaApiInitializer minervaApiInitializer,
            TdsGenerator tdsGenerator,
            OperationCacheCleaner operationCacheCleaner,
            ExecuteQueryConfiguration executeQueryConfiguration,
            ExecutorService executorService,
            ConnectionAttributeCollectionEntityToPresModelConverter connectionAttributeCollectionEntityToPresModelConverter,
            EdgePoolRegistryResolver edgePoolRegistryResolver,
            OAuthAttributesResolver oAuthAttributesResolver,
            MeterRegistry meterRegistry) {
        this.cache = futureCache;
        this.minervaClientFacade = minervaClientFacade;
        this.minervaApi = minervaApi;
        this.minervaApiInitializer = minervaApiInitializer;
        this.tdsGenerator = tdsGenerator;
        this.operationCacheCleaner = operationCacheCleaner;
        this.connectionAttributeCollectionEntityToPresModelConverter = connectionAttributeCollectionEntityToPresModelConverter;
        this.operationToResultsHandle = new ConcurrentHashMap<>();
        this.executeQueryConfiguration = executeQueryConfiguration;
        this.edgePoolRegistryResolver = edgePoolRegistryResolver;
        this.oAuthAttributesResolver = oAuthAttributesResolver;
        this.meterRegistry = meterRegistry;
        this.executor = Executors.forkingContextExecutor(executorService);
    }

    /**
     * Runs once after construction; the API is initialized before cache cleanup is scheduled.
     */
    @PostConstruct
    public void init() throws Exception {

        minervaApiInitializer.initialize();

        // schedule cleanup for guava cache entries at periodic intervals
        operationCacheCleaner.cleanUpCacheAtRegularIntervals(cache);
    }

    public ImmutableList<Connector> getSupportedConnectors(QueryGatewaySession session) {
        return minervaApi.getSupportedConnectors(session);
    }

    public ConnectionSettings getConnectionSettings(QueryGatewaySession session, String dbClass) {
        return minervaApi.getConnectionSettings(session, dbClass);
    }

    @Legacy
    @Deprecated
    public QueryGatewayServiceProtobuf.GetConnectionSettingsResponse getLegacyConnectionSettings(QueryGatewaySession session, String dbClass) {
        return minervaClientFacade.getConnectionSettings(LegacyUtils.createFlowSession(session), dbClass);
    }

    /**
     * Synchronized so the capacity check and the insert cannot interleave with another startQuery
     * call. Returns the operation id at once, before the query has run; callers then page results
     * with tokens built from this id.
     */
    public synchronized String startQuery(QueryGatewaySession session, String logicalQueryXml, ConnectionAndRelationsCollection connectionAndRelations, long chunkSize, String alternateUserLuid) {

        // check if operation cache is overflowing
        long maxNumQueryOperations = executeQueryConfiguration.getNumQueryOperations();
        // The cache's size can still count expired entries that have not been evicted yet, so
        // cleanUp runs before the failure check; for example, with a maximum of 100 and 3 of 100
        // entries expired, cleanUp leaves 97 and the query is accepted.
        if (cache.size() >= maxNumQueryOperations) {
            cache.cleanUp();

            // check again to see if operation cache is full after
            if (cache.size() >= maxNumQueryOperations) {
                LOGGER.error("Operation cache is full.");
                throw QueryGatewayServiceUnavailableException.newBuilder().build();
            }
        }

        String operationId = UUID.randomUUID().toString();
        String requestId = getRequestId();

        // create cache key for operationCache
        QueryOperationKey queryCacheKey = (session == null) ? new QueryOperationKey(operationId) : new QueryOperationKey(session, operationId);

        // The handle must be in the map before supplyAsync runs, because startQueryOnMinerva looks
        // it up by operation id.
        MinervaQueryResultsHandle minervaQueryResultsHandle = new MinervaQueryResultsHandle();
        operationToResultsHandle.put(operationId, minervaQueryResultsHandle);

        // Invoking the token runs the full cancelOperation, which cancels in Minerva, releases the
        // handle's latches and clears the cache entry and handle.
        CancellationToken token = () -> cancelOperation(session, queryCacheKey);
        // The producer timeout is read from configuration now, at submission time, and passed into
        // the task.
        CompletableFuture<String> cf = CompletableFuture.supplyAsync(() -> startQueryOnMinerva(session, logicalQueryXml, connectionAndRelations, alternateUserLuid,
                chunkSize, executeQueryConfiguration.getProducerTimeOut(), operationId, requestId, token), this.executor);

        // mapping session to operation id
        cache.put(queryCacheKey, cf);
        LOGGER.info("Inserted operation {} into cache.", operationId);

        return operationId;
    }

    /**
     * Parses a page token such as "abc?3" into operation "abc" and page 3. It checks that the
     * operation exists, waits until the producer has pushed a chunk, then reads the page under the
     * handle's lock while recording count and latency metrics.
     */
    public QueryResultAndNextPageToken getQueryResultAndNextPageToken(QueryGatewaySession session, String pageToken) {
        // pageToken is of format: operationName?pageNumber
        String[] opNameAndToken = splitOperationNameAndToken(pageToken);
        String opName = opNameAndToken[0];

        QueryOperationKey key = (session == null) ? new QueryOperationKey(opName) : new QueryOperationKey(session, opName);

        // getting the handle from the map instead of future cache
        MinervaQueryResultsHandle minervaQueryResultsHandle = operationToResultsHandle.get(opName);

        // operation does not exist if handle does not exist in cache
        if (minervaQueryResultsHandle == null) {
            LOGGER.warn("Handle for operation {} does not exist. Page token: {}.", opName, pageToken);
            checkOperationAndForceFutureToComplete(key);
        }

        // checkOperationAndForceFutureToComplete throws if the future does not exist in the cache
        Preconditions.checkNotNull(minervaQueryResultsHandle);

        // partition has not yet been set as producer(startQuery) is still processing
        String queryId = minervaQueryResultsHandle.getQueryId();

        if (queryId == null) {
            LOGGER.warn("Results for operation {} are not yet ready to be consumed.", opName);
            throw ClientRequestedResourceNotFoundException.newBuilder().withResourceId(pageToken).build();
        }

        // wait on producer to have pushed the response chunk into the results handle
        try {
            // Blocks for up to the consumer timeout, in seconds. The producer counts this latch
            // down when a chunk is pushed, and cancelOperation counts it down on cancel.
            boolean await = minervaQueryResultsHandle.countDownLatchProducer.await(executeQueryConfiguration.getConsumerTimeOut(), TimeUnit.SECONDS);
            if (!await) {
                LOGGER.error("Timed out waiting on minerva to receive chunk for operation {} and page token {}.", opName, pageToken);
                throw MinervaClientException.newBuilder()
                        .withMessage("GetResults for page token " + pageToken + " timed out. Please try again.")
                        .withErrorSource(MinervaClientException.ErrorSource.System)
                        .build();
            }
        } catch (InterruptedException e) {
            // An interrupt while waiting is rethrown unchecked, carrying the page token and query
            // id.
            throw new RuntimeException("Unable to consume chunk " + pageToken + " of query id " + queryId, e);
        }

        long pageNumber = Long.parseLong(opNameAndToken[1]);
        QueryResultAndNextPageToken result;

        // Locking the handle serialises page reads for one operation, while reads for different
        // operations proceed in parallel.
        synchronized (minervaQueryResultsHandle) {

            // if query has failed, surface the failure from the operation's future
            if (minervaQueryResultsHandle.queryFailed()) {
                checkOperationAndForceFutureToComplete(key);
            }

            // fetching getQueryResult metrics
            long startTime = System.currentTimeMillis();
            String requestId = getRequestId();

            // Metrics are recorded on both outcomes, tagged "Success" or "FetchDataError", and the
            // original exception is rethrown.
            try {
                result = minervaQueryResultsHandle.getQueryResultAndNextPageToken(opName, pageNumber);
                logQueryResultMetrics("getQueryResult", requestId, System.currentTimeMillis() - startTime, "Success");
            } catch (Exception ex) {
                logQueryResultMetrics("getQueryResult", requestId, System.currentTimeMillis() - startTime, "FetchDataError");
                throw ex;
            }
        }

        return result;
    }

    public List<String> listWarehouses(QueryGatewaySession session, MinervaConnection connection) {
        return minervaApi.listWarehouses(session, connection);
    }

    public List<String> listDatabases(QueryGatewaySession session, MinervaConnection connection) {
        return minervaApi.listDatabases(session, connection);
    }

    public List<String> listSchemas(QueryGatewaySession session, MinervaConnection connection,
                                    String warehouse, String database) {
        return minervaApi.listSchemas(session, connection, warehouse, database);
    }

    public List<Table> listTables(QueryGatewaySession session, MinervaConnection connection,
                                  String warehouse, String database, String schema) {
        return minervaApi.listTables(session, connection, warehouse, database, schema);
    }

    public List<String> searchDatabases(QueryGatewaySession session, MinervaConnection connection, String searchTerm,
                                        SearchTermType searchTermType) {
        return minervaApi.searchDatabases(session, connection, searchTerm, searchTermType);
    }

    public List<Table> searchTables(QueryGatewaySession session, MinervaConnection connection,
                                    String schema, String searchTerm, SearchTermType condition) {
        return minervaApi.searchTables(session, connection, schema, searchTerm, condition);
    }

    /**
     * Throws NullPointerException when no handle exists for the operation, for example after
     * cleanup or a producer failure.
     */
    public String getQueryId(String operationName) {
        MinervaQueryResultsHandle minervaQueryResultsHandle = operationToResultsHandle.get(operationName);
        return minervaQueryResultsHandle.getQueryId();
    }

    /**
     * Returns null when the key was never cached, was invalidated, or was evicted.
     */
    public CompletableFuture<String> getFuture(QueryOperationKey key) {
        return cache.getIfPresent(key);
    }

    public List<Column> listTableColumns(QueryGatewaySession session, MinervaConnection connection, String database, String table) {
        return minervaApi.listTableColumns(session, connection, database, table);
    }

    public List<Column> listSqlColumns(QueryGatewaySession session, MinervaConnection connection, String customSql) {
        return minervaApi.listSqlColumns(session, connection, customSql);
    }

    /**
     * Reports a missing operation as not found. A failed future is joined so its error propagates.
     * A future that is still running is not waited on, and the method returns.
     */
    public void checkOperation(QueryOperationKey key) {
        String operationName = key.getOperationId();
        String sessionId = key.getSessionId();

        CompletableFuture<String> future = getFuture(key);

        if (future == null) {
            LOGGER.warn("Operation {} does not exist for session {}.", operationName, sessionId);
            throw ClientRequestedResourceNotFoundException.newBuilder().withResourceId(operationName).build();
        }

        LOGGER.info("Expiry time in cache was reset for operation: {} in session {}", operationName, sessionId);

        if (future.isCompletedExceptionally()) {
            LOGGER.error("Operation {} in session {} completed exceptionally.", operationName, sessionId);
            future.join();
        }
    }

    /**
     * Producer task run on the executor. A null session means the legacy path: connections are
     * first created for every relation with fresh ids, and the TDS is built with a null session
     * id. Its return value becomes the future's result.
     */
    private String startQueryOnMinerva(QueryGatewaySession session, String logicalQueryXml, ConnectionAndRelationsCollection connectionAndRelationsCollection,
                                       String alternateUserLuid, long chunkSize, long producerTimeOut, String operationId, String requestId, CancellationToken cancellationToken) {

        // logging startQueryOperationMinerva metrics
        long startTime = System.currentTimeMillis();

        try {

            String sessionId;
            if (session == null) {
                createConnectionsToServer(connectionAndRelationsCollection);
                sessionId = null;
            } else {
                sessionId = session.getNativeSessionId();
            }

            String tdsXml = tdsGenerator.generateTdsXml(connectionAndRelationsCollection, sessionId);
            // May be null if the operation was cancelled before this task ran; the handle is
            // passed to MinervaApi, which fills it with chunks.
            MinervaQueryResultsHandle minervaQueryResultsHandle = operationToResultsHandle.get(operationId);
            String resultId = minervaApi.startQuery(session, operationId, logicalQueryXml, tdsXml, alternateUserLuid, chunkSize, minervaQueryResultsHandle, producerTimeOut, cancellationToken);
            String jobLatency = String.valueOf(System.currentTimeMillis() - startTime);

            // The result is discarded; if the handle has already been removed, for example by
            // cancellation, this throws NullPointerException and takes the failure path below.
            getQueryId(operationId);
            logStartQueryMetricsAsync("startQueryOperationMinerva", requestId, startTime, jobLatency, "Success");
            return resultId;

        } catch (Exception ex) {
            // Removing the handle sends later page reads to the cached future, and rethrowing
            // completes that future exceptionally, so clients see this error. The metric status
            // tag is the exception message.
            LOGGER.error("startQuery operation failed. Removing results handle for operation: {}", operationId);
            operationToResultsHandle.remove(operationId);
            logStartQueryMetricsAsync("startQueryOperationMinerva", requestId, startTime, String.valueOf(System.currentTimeMillis() - startTime), ex.getMessage());
            throw ex;
        }
    }

    /**
     * Unlike checkOperation, join here blocks on a still-running future until it completes, and
     * rethrows its failure if it failed.
     */
    private void checkOperationAndForceFutureToComplete(QueryOperationKey key) {
        String operationName = key.getOperationId();
        String sessionId = key.getSessionId();

        // get corresponding future of operation for this session
        CompletableFuture<String> future = getFuture(key);

        if (future == null) {
            LOGGER.warn("Operation {} does not exist for session {}.", operationName, sessionId);
            throw ClientRequestedResourceNotFoundException.newBuilder().withResourceId(operationName).build();
        }

        LOGGER.info("Forcing future to complete for operation {} in session {}.", operationName, sessionId);

        // join the future until complete
        future.join();
    }

    /**
     * Clears both stores for the operation; either removal is skipped when that entry is absent.
     */
    public void cleanUpStateForOperation(QueryOperationKey key) {
        removeOpFromCache(key);
        removeResultsHandleFromMap(key.getOperationId());
    }

    /**
     * The presence check only decides whether to log; invalidating an absent key would have no
     * effect.
     */
    public void removeOpFromCache(QueryOperationKey key) {
        if (cache.getIfPresent(key) != null) {
            LOGGER.info("Removing operation: " + key.getOperationId() + " from cache.");
            cache.invalidate(key);
        }
    }

    public void removeResultsHandleFromMap(String operationName) {
        if (operationToResultsHandle.containsKey(operationName)) {
            LOGGER.info("Removing results handle for operation: {}", operationName);
            operationToResultsHandle.remove(operationName);
        }
    }

    /**
     * StringUtils.split treats each character of the delimiter as a separator and drops empty
     * tokens, so "op1?2" and "op1??2" both give ["op1", "2"].
     */
    private String[] splitOperationNameAndToken(String currentPageToken) {
        String delim = "?";

        return StringUtils.split(currentPageToken, delim);
    }

    /**
     * Cancels with no session, matching the legacy keys that carry only an operation id.
     */
    public void cancelOperation(QueryOperationKey key) {
        cancelOperation(null, key);
    }

    /**
     * Cancels in Minerva first, then counts down both latches so any thread waiting on either one
     * wakes instead of running into its timeout, and finally clears the cache entry and handle. A
     * missing handle skips only the latch step.
     */
    public void cancelOperation(QueryGatewaySession session, QueryOperationKey key) {
        String operationName = key.getOperationId();
        LOGGER.info("Canceling operation {}", operationName);
        minervaApi.cancelQuery(session, operationName);

        MinervaQueryResultsHandle minervaQueryResultsHandle = operationToResultsHandle.get(operationName);

        if (minervaQueryResultsHandle != null) {
            minervaQueryResultsHandle.countDownLatchConsumer.countDown();
            minervaQueryResultsHandle.countDownLatchProducer.countDown();
        }

        cleanUpStateForOperation(key);
    }

    public String initSession(Identity identity, String locale) {
        return minervaApi.initSession(identity, locale);
    }

    public void removeSession(QueryGatewaySession session) {
        minervaApi.removeSession(session);
    }

    /**
     * Attributes pass through three steps: edge-pool registry attributes are added, then OAuth
     * attributes where needed, then the result is converted into the string map that MinervaApi
     * expects.
     */
    public ServerConnection connectToServer(QueryGatewaySession session, String connectionId, ConnectionAttributeCollection connectionAttributes) {

        connectionAttributes = reviseConnectionAttributes(connectionAttributes);
        final ConnectionAttributeCollection resolvedConnectionAttrs = oAuthAttributesResolver.addOAuthConnectionAttributesIfNeeded(connectionAttributes);

        Map<String, String> minervaConnectionInfo = connectionAttributeCollectionEntityToPresModelConverter.convert(resolvedConnectionAttrs);
        return minervaApi.connectToServer(session, connectionId, minervaConnectionInfo);
    }

    public void removeConnection(QueryGatewaySession session, MinervaConnection connection) {
        minervaApi.removeConnection(session, connection);
    }

    private ConnectionAttributeCollection reviseConnectionAttributes(ConnectionAttributeCollection resolvedAttrs) {
        return edgePoolRegistryResolver.addEdgePoolRegistryConnectionAttributes(resolvedAttrs);
    }

    @Legacy
    @Deprecated
    private void createConnectionsToServer(ConnectionAndRelationsCollection connectionAndRelationsCollection) {
        for (ConnectionAndRelations connectionAndRelations : connectionAndRelationsCollection) {
            ConnectionAttributeCollection connectionAttributes = connectionAndRelations.getAttributes();
            Assert.isTrue(!connectionAttributes.getAllAttributes().isEmpty(), "connectionAttributes list must be non-empty");
            String minervaConnectionId = UUID.randomUUID().toString();
            connectionAttributes = reviseConnectionAttributes(connectionAttributes);
            connectToServer(null, minervaConnectionId, connectionAttributes);
        }
    }

    /**
     * Builds a per-request counter tagged with request id, start time, status, latency as a string
     * and the async job type, then increments it once.
     */
    private void logStartQueryMetricsAsync(String operationName, String requestId, long startTime, String jobLatency, String statusMessage) {

        Counter startQueryMetrics = new PerRequestMetric()
                .tag(MetricAttributes.REQUEST_ID, requestId)
                .tag(MetricAttributes.REQUEST_TIME, String.valueOf(startTime))
                .tag(MetricAttributes.OPERATION, operationName)
                .tag(MetricAttributes.REQUEST_STATUS, statusMessage)
                .tag(MetricAttributes.REQUEST_LATENCY, jobLatency)
                .tag(MetricAttributes.REQUEST_TYPE, MetricAttributes.REQUEST_ASYNC_JOB)
                .build(meterRegistry);

        startQueryMetrics.increment();
    }

    /**
     * Registers a count meter and a timer for the sync page read, both tagged with the request id,
     * records one increment and the latency in milliseconds, then closes both.
     */
    private void logQueryResultMetrics(String name, String requestId, long minervaLatency, String statusMessage) {
        // increment total count of request per sync job
        Counter counter = Counter.builder(MetricNameHelper.generate(name, MetricUnits.COUNT))
                .tag(MetricAttributes.REQUEST_ID, requestId)
                .tag(MetricAttributes.INTERNAL_CODE, statusMessage)
                .tag(MetricAttributes.REQUEST_TYPE, MetricAttributes.REQUEST_SYNC_JOB)
                .register(meterRegistry);

        counter.increment();
        counter.close();

        // create Timer per sync job
        Timer timer = Timer.builder(MetricNameHelper.generate(name, MetricUnits.TIME))
                .tag(MetricAttributes.REQUEST_ID, requestId)
                .tag(MetricAttributes.REQUEST_TYPE, MetricAttributes.REQUEST_SYNC_JOB)
                .register(meterRegistry);

        timer.record(minervaLatency, TimeUnit.MILLISECONDS);
        timer.close();
    }

    /**
     * Uses the request id from the logging MDC; when it is blank, a random UUID behind a fixed
     * prefix keeps the metric tag unique and marks the id as unknown.
     */
    private String getRequestId() {
        String requestId = MDC.get("requestId");

        if (StringUtils.isBlank(requestId)) {
            String transientId = UUID.randomUUID().toString();
            return String.format("REQUEST_ID_UNKNOWN_%s", transientId);
        }

        return requestId;
    }
}
