/*
 * Handles a create-metric call: it validates the caller's session and the request fields, builds a
 * metadata record, stores it through metadataService, and then answers with the namespace, luid
 * and definition. All validation calls run before the store call.
 */
package com.vallalor.metrics.gateway.grpc.p4

import com.vallalor.metrics.edge.p4.CreateMetricRequest
import com.vallalor.metrics.edge.p4.CreateMetricResponse
import com.vallalor.metrics.edge.p4.Metric
import com.vallalor.metrics.gateway.entity.MetricMetadata
import com.vallalor.metrics.grpc.getActor
import kotlinx.coroutines.CoroutineScope
import java.time.Instant
import java.util.UUID
import mu.KotlinLogging

private val logger = KotlinLogging.logger {}

internal suspend fun P4MetricsEdgeGrpcService.createMetricBody(
    context: CoroutineScope,
    request: CreateMetricRequest,
    namespace: String
): CreateMetricResponse {

    val actor = context.getActor()
    // A missing actor gives an empty session id, which still goes to validateSessionId.
    val sessionId = actor?.sessionId ?: ""

    validateSessionId(sessionId)

    verifyField(request.hasHostDefinition(), "hostDefinition")
    val metricLuid = parseMetricLuid(request.metricLuid)
    val metricDefinition = parseMetricDefinition(request)

    // The id is a fresh random UUID on every call.
    val metricMetadata =
        MetricMetadata(
            namespace = namespace,
            metricLuid = metricLuid,
            createdDate = Instant.now(),
            id = UUID.randomUUID().toString(),
            definition = metricDefinition
        )

    logger.info { "Creating Metric $metricLuid in namespace $namespace..." }
    metadataService.createMetric(metricMetadata)

    // The reply is built from the parsed request values, not from the stored record, so it leaves
    // out the generated id and creation time.
    val metric = Metric.newBuilder()
        .setNamespace(namespace)
        .setMetricLuid(metricLuid.toString())
        .setDefinition(metricDefinition)
        .build()
    return CreateMetricResponse.newBuilder().setMetric(metric).build()
}
