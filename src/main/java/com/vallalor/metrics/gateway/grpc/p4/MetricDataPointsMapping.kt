package com.vallalor.metrics.gateway.grpc.p4

import arrow.core.Either

import com.vallalor.metrics.edge.p4.MetricDataPointsJson

import java.util.UUID

import kotlinx.coroutines.channels.ProducerScope

/**
 * Keeps the raw luid string so the result stays identifiable even when parsing fails.
 */
internal class MetricDataPointsMapping(
    private val luid: String,
    private val outer: MetricDataPointsStreamBlock,
    private val scope: ProducerScope<*>,
    private val namespace: String,
    private val siteLuid: UUID
) {
    // Pairs the metric luid with its calculated data points, or the error raised while calculating them
    suspend fun run(): Pair<String, Either<Throwable, MetricDataPointsJson>> = luid to resultOrError {
        // Parsing inside resultOrError lets a malformed luid become this pair's error.
        outer.service.dataPointsService.calculateDataPointsJson(
            namespace,
            siteLuid,
            parseMetricLuid(luid),
            outer.request.query.json
        )
    }
}
