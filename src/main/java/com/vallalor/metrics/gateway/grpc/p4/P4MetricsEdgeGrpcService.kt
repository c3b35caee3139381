/*
 * Serves the P4 metrics edge gRPC API: each override turns the request's site LUID into a storage
 * namespace through NamespaceService, then runs an inline body or a suspend handle* method that
 * calls MetadataService, DataTableService, SummaryService or P4DataPointsService. Metric metadata
 * and metric data sit behind separate services, so delete, export and import work on both in a
 * fixed order. Batch reads launch one coroutine per requested metric and collect results into a
 * shared protobuf builder under a lock. The streaming read sends each result as soon as it is
 * ready. Export wraps a metric's definition, creation date and data in a MetricExportHolder, and
 * import reads that same holder back. Token checks time a JWT verification and return a boolean
 * instead of failing the call.
 */
package com.vallalor.metrics.gateway.grpc.p4

import arrow.core.Either
import com.google.common.io.BaseEncoding
import com.google.protobuf.ByteString
import com.google.protobuf.Empty
import com.vallalor.grpc.interceptors.context.RequestContextLookup
import com.vallalor.metrics.datatable.v1.kotlin.toGrpcDate
import com.vallalor.metrics.datatable.v1.kotlin.toGrpcString
import com.vallalor.metrics.edge.MetricExportHolder
import com.vallalor.metrics.edge.MetricExportP4
import com.vallalor.metrics.edge.p4.BatchDeleteMetricsRequest
import com.vallalor.metrics.edge.p4.BatchGetMetricDataPointsRequest
import com.vallalor.metrics.edge.p4.BatchGetMetricDataPointsResponse
import com.vallalor.metrics.edge.p4.BatchGetMetricsRequest
import com.vallalor.metrics.edge.p4.BatchGetMetricsResponse
import com.vallalor.metrics.edge.p4.BatchGetMetricsWithSummariesRequest
import com.vallalor.metrics.edge.p4.BatchGetMetricsWithSummariesResponse
import com.vallalor.metrics.edge.p4.CreateMetricRequest
import com.vallalor.metrics.edge.p4.CreateMetricResponse
import com.vallalor.metrics.edge.p4.CreateMetricSnapshotRequest
import com.vallalor.metrics.edge.p4.CreateMetricSnapshotResponse
import com.vallalor.metrics.edge.p4.DeleteAllMetricsOnSiteRequest
import com.vallalor.metrics.edge.p4.DeleteMetricRequest
import com.vallalor.metrics.edge.p4.ErrorMessage
import com.vallalor.metrics.edge.p4.ExportMetricRequest
import com.vallalor.metrics.edge.p4.ExportMetricResponse
import com.vallalor.metrics.edge.p4.GetMetricDataPointsRequest
import com.vallalor.metrics.edge.p4.GetMetricDataPointsResponse
import com.vallalor.metrics.edge.p4.GetMetricDataPointsStreamRequest
import com.vallalor.metrics.edge.p4.GetMetricDataPointsStreamResponse
import com.vallalor.metrics.edge.p4.GetMetricDataRequest
import com.vallalor.metrics.edge.p4.GetMetricDataResponse
import com.vallalor.metrics.edge.p4.GetMetricRequest
import com.vallalor.metrics.edge.p4.GetMetricResponse
import com.vallalor.metrics.edge.p4.GetMetricWithSummaryRequest
import com.vallalor.metrics.edge.p4.GetMetricWithSummaryResponse
import com.vallalor.metrics.edge.p4.GetVersionRequest
import com.vallalor.metrics.edge.p4.GetVersionResponse
import com.vallalor.metrics.edge.p4.ImportMetricRequest
import com.vallalor.metrics.edge.p4.MetricDataPointsJson
import com.vallalor.metrics.edge.p4.MetricWithSummary
import com.vallalor.metrics.edge.p4.MetricsEdgeServiceGrpc.MetricsEdgeServiceImplBase
import com.vallalor.metrics.edge.p4.TokenAuthenticityRequest
import com.vallalor.metrics.edge.p4.TokenAuthenticityResponse
import com.vallalor.metrics.gateway.StatTimer
import com.vallalor.metrics.gateway.entity.MetricMetadata
import com.vallalor.metrics.gateway.entity.MetricSummary
import com.vallalor.metrics.gateway.service.authentication.JWT_TAGS
import com.vallalor.metrics.gateway.service.authentication.JwtAuthService
import com.vallalor.metrics.gateway.service.datatable.DataTableService
import com.vallalor.metrics.gateway.service.metadata.MetadataService
import com.vallalor.metrics.gateway.service.namespace.NamespaceService
import com.vallalor.metrics.gateway.service.summary.SummaryService
import com.vallalor.metrics.grpc.handleAsync
import com.vallalor.metrics.grpc.handleEmptyAsync
import com.vallalor.metrics.grpc.handleUnaryAsync
import com.vallalor.metrics.models.p4.MetricDefinition
import io.grpc.Status
import io.grpc.stub.StreamObserver
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import org.jetbrains.annotations.VisibleForTesting
import org.slf4j.MDC
import org.springframework.boot.info.BuildProperties
import org.springframework.stereotype.Component
import mu.KotlinLogging

/**
 * Shared by every method in this file, so all log lines come from one logger named after this
 * file.
 */
private val logger = KotlinLogging.logger {}

/**
 * Spring component whose overrides are the RPC entry points; the public and internal handle* and
 * helper methods take an already resolved namespace, so they can be called directly without
 * building a request context.
 */
@Component
class P4MetricsEdgeGrpcService(
    internal val metadataService: MetadataService,
    private val dataTableService: DataTableService,
    private val summaryService: SummaryService,
    internal val namespaceService: NamespaceService,
    private val buildProperties: BuildProperties,
    internal val dataPointsService: P4DataPointsService,
    internal val jwtAuthService: JwtAuthService
) : MetricsEdgeServiceImplBase() {
    /**
     * Created once per service instance and shared by every token check, so its timings cover all
     * calls to performAuthenticityCheck under the JWT_TAGS tags.
     */
    private val jwtAuthenticityCheck = StatTimer("JwtAuthenticityCheck", JWT_TAGS)

    override fun createMetric(
        request: CreateMetricRequest,
        responseObserver: StreamObserver<CreateMetricResponse>
    ) = handleUnaryAsync(request, responseObserver) {
        // Every RPC that touches stored metrics follows this pattern: parse the site LUID, then
        // resolve the namespace from it and the request's context. All storage calls below are
        // keyed by that namespace, never by the site LUID directly.
        val siteLuid = request.siteLuid.parseSiteLuid()
        namespaceService.getNamespace(siteLuid, RequestContextLookup.get(request)).let { namespace ->
            handleCreateMetric(request, namespace)
        }
    }

    suspend fun handleCreateMetric(request: CreateMetricRequest, namespace: String): CreateMetricResponse =
        coroutineScope {
            // coroutineScope does not return until every child coroutine that createMetricBody
            // launches on this scope has finished, and a failing child cancels the rest and
            // rethrows here.
            createMetricBody(this, request, namespace)
        }

    /**
     * Decodes the base64 text into bytes and parses them as a MetricDefinition. Any failure,
     * whether the text is not valid base64 or the bytes are not a valid message, is logged with
     * the full request and becomes a single INVALID_ARGUMENT with a generic description.
     */
    internal fun parseMetricDefinition(request: CreateMetricRequest): MetricDefinition {
        val definition = try {
            MetricDefinition.parseFrom(
                BaseEncoding.base64().decode(request.metricDefinitionBase64)
            )
        } catch (ex: Exception) {
            logger.error(ex) { "Could not parse metric definition from request $request" }
            throw Status.INVALID_ARGUMENT.withDescription("Could not parse metric definition")
                .asRuntimeException()
        }

        // A definition whose visual id is blank has that field cleared before validation. The
        // cleaned copy, not the original, is validated and returned.
        val cleanedDefinition = if (definition.hasBlankVisualId()) {
            definition.toBuilder().clearVisualId().build()
        } else {
            definition
        }

        // throwOnError runs first, so only a result that survives it reaches the isOk check.
        // Issues left when isOk is false are logged as non-breaking, and the definition is still
        // returned.
        with(cleanedDefinition.validate()) {
            throwOnError()
            if (!isOk) {
                logIssues(logger, "Non-breaking problems with metric definition")
            }
        }

        return cleanedDefinition
    }

    override fun deleteMetric(
        request: DeleteMetricRequest,
        responseObserver: StreamObserver<Empty>
    ) = handleEmptyAsync(request, responseObserver) {
        val siteLuid = request.siteLuid.parseSiteLuid()
        namespaceService.getNamespace(siteLuid, RequestContextLookup.get(request)).let { namespace ->
            val metricLuid = request.metricLuid.parseMetricLuid()
            // Data is purged before the metadata is deleted. If the purge throws, the metadata
            // call is never reached and the metric stays listed.
            dataTableService.purgeMetricData(namespace, metricLuid, true)
            metadataService.deleteMetric(namespace, metricLuid)
        }
    }

    override fun batchDeleteMetrics(
        request: BatchDeleteMetricsRequest,
        responseObserver: StreamObserver<Empty>
    ) = handleEmptyAsync(request, responseObserver) {
        val siteLuid = request.siteLuid.parseSiteLuid()
        namespaceService.getNamespace(siteLuid, RequestContextLookup.get(request)).let { namespace ->
            val metricLuids: List<UUID> = request.metricLuidsList.parseMetricLuids()
            // Unlike deleteMetric, each metric is deleted independently. For example, with three
            // LUIDs where the second purge throws, the first and third are fully deleted, the
            // second is only logged, and the RPC still completes normally.
            metricLuids.forEach { metricLuid ->
                try {
                    dataTableService.purgeMetricData(namespace, metricLuid, true)
                    metadataService.deleteMetric(namespace, metricLuid)
                } catch (e: Exception) {
                    logger.warn(e) { "Failed to delete metric $metricLuid" }
                }
            }
        }
    }

    override fun deleteAllMetricsOnSite(
        request: DeleteAllMetricsOnSiteRequest,
        responseObserver: StreamObserver<Empty>
    ) = handleEmptyAsync(request, responseObserver) {
        val siteLuid = request.siteLuid.parseSiteLuid()
        namespaceService.getNamespace(siteLuid, RequestContextLookup.get(request)).let { namespace ->
            val luids = metadataService.getMetricLuids(namespace)
            // Adds a methodName entry to the logging context for the log lines that follow on this
            // thread.
            MDC.put("methodName", "DeleteAllMetricsOnSite")
            logger.info { "Deleting ${luids.size} metrics in namespace $namespace" }
            // There is no per-metric catch, so the first failure stops the loop and leaves the
            // remaining metrics in place. This path passes false to purgeMetricData and calls
            // purgeMetric, where the single and batch deletes pass true and call deleteMetric.
            luids.forEach { luid ->
                logger.info { "Purging data of metric $luid" }
                dataTableService.purgeMetricData(namespace, luid, false)
                logger.info { "Purging metadata of metric $luid" }
                metadataService.purgeMetric(namespace, luid)
                logger.info { "Deleted metric $luid" }
            }
            logger.info { "Finished deleting ${luids.size} metrics in namespace $namespace" }
        }
    }

    override fun getMetric(request: GetMetricRequest, responseObserver: StreamObserver<GetMetricResponse>) =
        handleUnaryAsync(request, responseObserver) {
            val siteLuid = request.siteLuid.parseSiteLuid()
            namespaceService.getNamespace(siteLuid, RequestContextLookup.get(request)).let { namespace ->
                handleGetMetric(request, namespace)
            }
        }

    suspend fun handleGetMetric(request: GetMetricRequest, namespace: String): GetMetricResponse =
        GetMetricResponse.newBuilder().setMetric(
            request.metricLuid.parseMetricLuid()
                .let { metricLuid ->
                    logger.info { "Getting metric $metricLuid in namespace $namespace" }
                    // getMetricOrError throws a not-found exception when the metric is absent, so
                    // a response is built only for an existing metric.
                    getMetricOrError(namespace, metricLuid)
                        .also { metadata -> logger.logIfExpired(metadata) }
                        .toMetric()
                }
        ).build()

    override fun batchGetMetrics(
        request: BatchGetMetricsRequest,
        responseObserver: StreamObserver<BatchGetMetricsResponse>
    ) = handleUnaryAsync(request, responseObserver) {
        val siteLuid = request.siteLuid.parseSiteLuid()
        namespaceService.getNamespace(siteLuid, RequestContextLookup.get(request)).let { namespace ->
            handleBatchGetMetrics(request, namespace)
        }
    }

    /**
     * The response lists whatever batchGetMetrics returns for the parsed LUIDs, in that order.
     * Each entry is logged through logIfExpired before conversion, just as in the single get.
     */
    suspend fun handleBatchGetMetrics(request: BatchGetMetricsRequest, namespace: String): BatchGetMetricsResponse =
        BatchGetMetricsResponse.newBuilder().addAllMetrics(
            request.metricLuidsList
                .parseMetricLuids()
                .let { metricLuids -> metadataService.batchGetMetrics(namespace, metricLuids) }
                .map { metadata ->
                    logger.logIfExpired(metadata)
                    metadata.toMetric()
                }
        ).build()

    override fun createMetricSnapshot(
        request: CreateMetricSnapshotRequest,
        responseObserver: StreamObserver<CreateMetricSnapshotResponse>
    ) = handleUnaryAsync(request, responseObserver) {
        val siteLuid = request.siteLuid.parseSiteLuid()
        namespaceService.getNamespace(siteLuid, RequestContextLookup.get(request)).let { namespace ->
            handleCreateMetricSnapshot(request, namespace)
        }
    }

    suspend fun handleCreateMetricSnapshot(
        request: CreateMetricSnapshotRequest,
        namespace: String
    ): CreateMetricSnapshotResponse =
        with(request) {
            // The metric LUID and all three required fields are checked before anything is
            // written. A blank clientTimestamp or processKey, or a missing snapshot, is caught by
            // verifyField before the data table is touched.
            val metricLuid = metricLuid.parseMetricLuid()
            verifyField(clientTimestamp.isNotBlank(), "clientTimestamp")
            verifyField(processKey.isNotBlank(), "processKey")
            verifyField(hasSnapshot(), "snapshot")
            logger.info { "Creating snapshot for metric $metricLuid in namespace $namespace" }
            dataTableService.createMetricSnapshot(
                namespace,
                metricLuid,
                clientTimestamp.toGrpcDate(),
                processKey,
                snapshot
            )
            // The response carries no fields; a normal return is the only success signal.
            CreateMetricSnapshotResponse.newBuilder().build()
        }

    override fun getMetricData(
        request: GetMetricDataRequest,
        responseObserver: StreamObserver<GetMetricDataResponse>
    ) = handleUnaryAsync(request, responseObserver) {
        val siteLuid = request.siteLuid.parseSiteLuid()
        namespaceService.getNamespace(siteLuid, RequestContextLookup.get(request)).let { namespace ->
            handleGetMetricData(request, namespace)
        }
    }

    /**
     * A null result from getMetricData is turned into a not-found error. Otherwise the result is
     * destructured into table and client timestamp, and a null timestamp is sent as an empty
     * string.
     */
    suspend fun handleGetMetricData(request: GetMetricDataRequest, namespace: String): GetMetricDataResponse =
        request.metricLuid.parseMetricLuid()
            .let { metricLuid ->
                logger.info { "Getting data of metric $metricLuid in namespace $namespace" }
                dataTableService.getMetricData(namespace, metricLuid)
                    ?: throw metricNotFoundException(namespace, metricLuid)
            }.let { (table, clientTimestamp) ->
                GetMetricDataResponse.newBuilder().setTable(table)
                    .setClientTimestamp(clientTimestamp?.toGrpcString() ?: "")
                    .build()
            }

    override fun batchGetMetricsWithSummaries(
        request: BatchGetMetricsWithSummariesRequest,
        responseObserver: StreamObserver<BatchGetMetricsWithSummariesResponse>
    ) = handleUnaryAsync(request, responseObserver) {
        val siteLuid = request.siteLuid.parseSiteLuid()
        namespaceService.getNamespace(siteLuid, RequestContextLookup.get(request)).let { namespace ->
            handleBatchGetMetricsWithSummaries(request, namespace)
        }
    }

    /**
     * Each LUID gets its own coroutine, so lookups run concurrently and the summaries list follows
     * completion order, not request order. Metrics that are not found are skipped with only a log
     * line, so the response can hold fewer entries than were requested. Because this is a
     * coroutineScope, one failing lookup cancels the others and fails the whole call.
     */
    suspend fun handleBatchGetMetricsWithSummaries(
        request: BatchGetMetricsWithSummariesRequest,
        namespace: String
    ): BatchGetMetricsWithSummariesResponse = coroutineScope {
        BatchGetMetricsWithSummariesResponse.newBuilder().apply {
            request.metricLuidsList.parseMetricLuids().map { luid ->
                launch {
                    maybeGetMetricMetadata(namespace, luid)?.let { metadata ->
                        val metricWithSummary = metadata.toMetricWithSummary(namespace, request.includeDatatable)
                        // The shared response builder is not synchronized itself, so every add
                        // from the concurrent children is done while holding the builder's lock.
                        synchronized(this@apply) {
                            addSummaries(metricWithSummary)
                        }
                    }
                }
            }.joinAll()
        }.build()
    }

    /**
     * apply returns the looked-up value unchanged, null included; its only effect is an info log
     * when the metric is absent.
     */
    internal suspend fun maybeGetMetricMetadata(namespace: String, luid: UUID): MetricMetadata? {
        return metadataService.getMetric(namespace, luid).apply {
            if (this == null) {
                logger.info { "Metric $luid not found in namespace $namespace" }
            }
        }
    }

    /**
     * Turns a missing metric into the not-found exception used by the single get, summary and
     * export paths.
     */
    private suspend fun getMetricOrError(namespace: String, luid: UUID): MetricMetadata {
        return maybeGetMetricMetadata(namespace, luid) ?: throw metricNotFoundException(namespace, luid)
    }

    internal suspend fun MetricMetadata.toMetricWithSummary(
        namespace: String,
        includeDataTable: Boolean
    ): MetricWithSummary {
        // The metadata is passed along so the summary service does not need to look it up again.
        val summary = summaryService.getSummaryForMetric(namespace, metricLuid, this)

        return MetricWithSummary.newBuilder()
            .setMetric(toMetric())
            .setSummary((summary ?: MetricSummary(null, null, null)).toProto(includeDataTable))
            .build()
    }

    override fun getMetricWithSummary(
        request: GetMetricWithSummaryRequest,
        responseObserver: StreamObserver<GetMetricWithSummaryResponse>
    ) = handleUnaryAsync(request, responseObserver) {
        val siteLuid = request.siteLuid.parseSiteLuid()
        namespaceService.getNamespace(siteLuid, RequestContextLookup.get(request)).let { namespace ->
            handleGetMetricWithSummary(request, namespace)
        }
    }

    suspend fun handleGetMetricWithSummary(
        request: GetMetricWithSummaryRequest,
        namespace: String
    ): GetMetricWithSummaryResponse = request.metricLuid.parseMetricLuid().let { metricLuid ->
        logger.info { "Getting metric $metricLuid with summary in namespace $namespace" }
        // The metric must exist, because getMetricOrError throws before the summary is fetched.
        // The summary itself may be absent, and then the same all-null fallback as
        // toMetricWithSummary is used.
        val metadata = getMetricOrError(namespace, metricLuid).also { logger.logIfExpired(it) }
        val summary = summaryService.getSummaryForMetric(namespace, metricLuid, metadata)

        GetMetricWithSummaryResponse.newBuilder()
            .setSummary(
                MetricWithSummary.newBuilder()
                    .setMetric(metadata.toMetric())
                    .setSummary((summary ?: MetricSummary(null, null, null)).toProto(request.includeDatatable))
                    .build()
            )
            .build()
    }

    override fun getMetricDataPointsStream(
        request: GetMetricDataPointsStreamRequest,
        responseObserver: StreamObserver<GetMetricDataPointsStreamResponse>
    ) = handleAsync(request, responseObserver) {

        // Each metric in the request is computed in its own coroutine of the handler's producer.
        // Responses are sent as each one finishes, so stream order follows completion order, not
        // request order. The stream completes once every launched child has finished.
        val siteLuid = request.siteLuid.parseSiteLuid()
        // Resolved once, before any metric is launched, and shared by all the per-metric
        // coroutines below.
        val namespace = namespaceService.getNamespace(siteLuid, RequestContextLookup.get(request))

        // Calculate data points for each metric and output with other responses
        fun ProducerScope<GetMetricDataPointsStreamResponse>.calculateDataPointsAsync(luid: String) {
            launch {
                // The LUID string is kept next to the parsed UUID because the response echoes the
                // original string, not the parsed form.
                val metricLuid = luid.parseMetricLuid()
                logger.info { "Calculating data points for metric $metricLuid" }

                // A failed calculation is caught and wrapped as Left instead of being rethrown, so
                // one bad metric produces an error entry in the stream rather than ending it for
                // the other metrics.
                try {
                    Either.right(
                        dataPointsService.calculateDataPointsJson(namespace, siteLuid, metricLuid, request.query.json)
                    )
                } catch (e: Exception) {
                    logger.info(e) { "Failed to calculate data points for metric $metricLuid" }
                    Either.left(e)
                }.also {
                    if (it.isRight()) {
                        logger.info { "Calculated data points for metric $metricLuid" }
                    }

                }.let { result -> send(buildMetricDataPointsStreamResponse(luid, result)) }
            }
        }

        request.metricLuidsList.forEach { luid -> calculateDataPointsAsync(luid) }
    }

    /**
     * Always sets metricLuid, then exactly one of errorMessage or dataPoints. A failure is
     * reported with the UNKNOWN code and the exception's message, or with a fixed placeholder text
     * when that message is null.
     */
    internal fun ProducerScope<GetMetricDataPointsStreamResponse>.buildMetricDataPointsStreamResponse(
        luid: String,
        result: Either<Throwable, MetricDataPointsJson>
    ): GetMetricDataPointsStreamResponse {
        val builder = GetMetricDataPointsStreamResponse.newBuilder().setMetricLuid(luid)
        when (result) {
            is Either.Left ->
                builder.setErrorMessage(
                    ErrorMessage.newBuilder()
                        .setCode(ErrorCodes.UNKNOWN.code)
                        .setMessage(result.a.message ?: "No upstream error message")
                        .build()
                )
            is Either.Right ->
                builder.setDataPoints(result.b)
        }
        return builder.build()
    }

    override fun batchGetMetricDataPoints(
        request: BatchGetMetricDataPointsRequest, responseObserver: StreamObserver<BatchGetMetricDataPointsResponse>
    ) = handleUnaryAsync(request, responseObserver) {
        // recordMessageSize is applied to the built response before it is returned to the handler.
        val siteLuid = request.siteLuid.parseSiteLuid()
        namespaceService.getNamespace(siteLuid, RequestContextLookup.get(request)).let { namespace ->
            handleBatchGetMetricDataPoints(request, namespace).recordMessageSize()
        }
    }

    suspend fun handleBatchGetMetricDataPoints(
        request: BatchGetMetricDataPointsRequest,
        namespace: String
    ): BatchGetMetricDataPointsResponse =
        coroutineScope {
            // The site LUID is parsed again here because the handler only receives the namespace,
            // and the data points service needs both.
            val siteLuid = request.siteLuid.parseSiteLuid()
            BatchGetMetricDataPointsResponse.newBuilder().apply {
                // Same fan-out as the summaries batch, but results go into two protobuf map fields
                // keyed by the raw LUID string, so the order of completion does not matter. A LUID
                // that appears twice in the request writes the same key twice, and the later write
                // wins.
                request.metricLuidsList.map { luid ->
                    launch {
                        val metricLuid = luid.parseMetricLuid()
                        logger.info { "Calculating data points for metric $metricLuid" }
                        try {
                            val dataPoints = dataPointsService.calculateDataPointsJson(
                                namespace,
                                siteLuid,
                                metricLuid,
                                request.query.json
                            )
                            // Success and failure both write to the shared builder, so each write
                            // holds the builder's lock.
                            synchronized(this@apply) { putDataPoints(luid, dataPoints) }
                        } catch (e: Exception) {
                            logger.info(e) { "Failed to calculate data points for metric $metricLuid" }
                            synchronized(this@apply) {
                                // Unlike the stream, where a null message becomes placeholder
                                // text, a null exception message here is sent as an empty string.
                                // The error still keeps this metric's failure from affecting the
                                // others.
                                putErrors(
                                    luid,
                                    ErrorMessage.newBuilder().setCode(ErrorCodes.UNKNOWN.code).setMessage(e.message ?: "").build()
                                )
                            }
                        }
                    }
                }.joinAll()
            }.build()
        }

    override fun getMetricDataPoints(
        request: GetMetricDataPointsRequest, responseObserver: StreamObserver<GetMetricDataPointsResponse>
    ) = handleUnaryAsync(request, responseObserver) {
        val siteLuid = request.siteLuid.parseSiteLuid()
        namespaceService.getNamespace(siteLuid, RequestContextLookup.get(request)).let { namespace ->
            handleGetMetricDataPoints(request, namespace).recordMessageSize()
        }
    }

    /**
     * Single-metric form with no catch: a calculation failure propagates to the handleUnaryAsync
     * wrapper instead of becoming an ErrorMessage.
     */
    suspend fun handleGetMetricDataPoints(
        request: GetMetricDataPointsRequest,
        namespace: String
    ): GetMetricDataPointsResponse {
        val siteLuid = request.siteLuid.parseSiteLuid()
        val metricLuid = request.metricLuid.parseMetricLuid()
        logger.info { "Calculating data points for metric $metricLuid in namespace $namespace" }

        return GetMetricDataPointsResponse.newBuilder().apply {
            dataPoints = dataPointsService.calculateDataPointsJson(
                namespace,
                siteLuid,
                metricLuid,
                request.query.json
            )
        }.build()
    }

    override fun getVersion(request: GetVersionRequest, responseObserver: StreamObserver<GetVersionResponse>) =
        handleUnaryAsync(request, responseObserver) {
            // Taken from Spring Boot's build information, so it reports the version recorded at
            // build time and needs no request fields.
            val version = buildProperties.version
            GetVersionResponse.newBuilder()
                .setVersion(version)
                .build()
        }

    override fun exportMetric(request: ExportMetricRequest, responseObserver: StreamObserver<ExportMetricResponse>) {
        handleUnaryAsync(request, responseObserver) {
            val siteLuid = request.siteLuid.parseSiteLuid()
            val namespace = namespaceService.getNamespace(siteLuid, RequestContextLookup.get(request))
            val metricLuid = request.metricLuid.parseMetricLuid()
            val exportBytes = handleMetricExport(namespace, metricLuid)

            ExportMetricResponse.newBuilder()
                .setExportedMetric(exportBytes)
                .build()
        }
    }

    /**
     * A missing metric fails the export with not-found. The data table part is optional, and when
     * getMetricDataExport returns null the export carries only definition and creation date. The
     * P4 export is wrapped in a MetricExportHolder so importMetric can dispatch on exportCase.
     */
    internal suspend fun handleMetricExport(namespace: String, metricLuid: UUID): ByteString {
        val metricExport = MetricExportP4.newBuilder()

        getMetricOrError(namespace, metricLuid)
            .also { metadata -> logger.logIfExpired(metadata) }
            .let {
                metricExport.definition = it.definition
                metricExport.createdDate = it.createdDate.toGrpcString()
            }

        dataTableService.getMetricDataExport(namespace, metricLuid)?.let { metricData ->
            metricExport.data = metricData
        }

        return MetricExportHolder.newBuilder().setP4Export(metricExport.build()).build().toByteString()
    }

    override fun importMetric(request: ImportMetricRequest, responseObserver: StreamObserver<Empty>) {
        handleEmptyAsync(request, responseObserver) {
            val siteLuid = request.siteLuid.parseSiteLuid()
            val namespace = namespaceService.getNamespace(siteLuid, RequestContextLookup.get(request))
            val metricLuid = request.metricLuid.parseMetricLuid()
            // The protobuf parser throws on bytes that are not a valid holder, and that exception
            // is left to the handleEmptyAsync wrapper.
            val metricExport = MetricExportHolder.parseFrom(request.metricData)
            // A P4 export is imported. An unset or null case is only logged and the call succeeds
            // with nothing imported. Any other case fails with INVALID_ARGUMENT.
            when (metricExport.exportCase) {
                MetricExportHolder.ExportCase.P4_EXPORT ->
                    handleP4MetricImport(namespace, metricLuid, metricExport.p4Export)
                MetricExportHolder.ExportCase.EXPORT_NOT_SET, null -> logNullMetricImport(namespace)
                else -> handleUnknownExportFormat(namespace, metricExport.exportCase)
            }
        }
    }

    /**
     * The target LUID comes from the request, not from the export, so a metric can be imported
     * under a new LUID. A definition equal to the default instance counts as absent, and then the
     * import is skipped with a warning while the RPC still succeeds.
     */
    internal suspend fun handleP4MetricImport(namespace: String, metricLuid: UUID, export: MetricExportP4) {
        if (export.definition == MetricDefinition.getDefaultInstance()) {
            logger.warn { "Skipping import of metric $metricLuid into namespace $namespace: no definition" }
            return
        }

        // A blank or missing creation date falls back to the current time. The fourth argument is
        // a freshly generated random UUID string for every import.
        val metadata = MetricMetadata(
            namespace,
            metricLuid,
            if (export.createdDate.isNullOrBlank()) Instant.now() else export.createdDate.toGrpcDate(),
            UUID.randomUUID().toString(),
            export.definition
        )
        logger.info { "Importing metric $metricLuid into namespace $namespace" }
        // Metadata is created before the data is imported. If the data import throws, the metadata
        // just created stays in place.
        metadataService.createMetric(metadata)
        // When the export has no data field set, the protobuf getter yields the default instance,
        // and that is what is passed on.
        dataTableService.doMetricDataImport(namespace, metricLuid, export.data)
    }

    internal fun logNullMetricImport(namespace: String) {
        logger.info { "Empty metric export, nothing imported into namespace $namespace" }
    }

    /**
     * Always throws. For example, a case named OTHER in namespace ns1 gives the description
     * "Export format 'OTHER' is not supported. Unable to complete metric import into namespace
     * 'ns1'."
     */
    internal fun handleUnknownExportFormat(namespace: String, exportCase: MetricExportHolder.ExportCase) {
        val description = "Export format '$exportCase' is not supported. " +
                "Unable to complete metric import into namespace '$namespace'."
        throw Status.INVALID_ARGUMENT.withDescription(description)
            .asRuntimeException()
    }

    override fun checkTokenAuthenticity(
        request: TokenAuthenticityRequest,
        responseObserver: StreamObserver<TokenAuthenticityResponse>
    ) = handleUnaryAsync(request, responseObserver) {
        // The response is always built and returned; only an error outside
        // performAuthenticityCheck's try would make this RPC fail.
        performAuthenticityCheck(request)
    }

    /**
     * Never throws for a failed check. Any exception inside the timed block, from a bad signature,
     * a missing claim or an audience mismatch, is logged and reported as isAuthentic = false.
     */
    @VisibleForTesting
    suspend fun performAuthenticityCheck(request: TokenAuthenticityRequest): TokenAuthenticityResponse {
        // Starts false and is set true only after the timed assertion returns without throwing.
        var isAuthentic = false
        try {
            // The assertion runs inside the shared timer, so failed checks are timed as well as
            // successful ones.
            jwtAuthenticityCheck.record {
                jwtAuthService.assertTokenIsAuthentic(request.token)
            }
            isAuthentic = true
            logger.info { "Token authenticity check succeeded" }
        } catch (e: Exception) {
            logger.warn(e) { "Token authenticity check failed" }
        }
        // The same response shape is used for both outcomes; only isAuthentic tells a caller
        // whether the token passed.
        return TokenAuthenticityResponse.newBuilder().setIsAuthentic(isAuthentic).build()
    }
}
