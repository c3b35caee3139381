/*
 * Looks up data points for a single metric and pairs the outcome with that metric's id string, so
 * concurrent callers can tell results apart.
 */
package com.vallalor.metrics.gateway.grpc.p4

import arrow.core.Either
import com.vallalor.metrics.edge.p4.MetricDataPointsJson
import com.vallalor.metrics.edge.p4.QueryJson
import java.util.UUID

/**
 * Suspends and is inlined, so it runs inside the caller's coroutine, such as an async block.
 */
internal suspend inline fun lookupMetricDataPoints(
    metricLuid: UUID,
    siteLuid: UUID,
    namespace: String,
    query: QueryJson,
    service: P4DataPointsService
): Pair<String, Either<Throwable, MetricDataPointsJson>> =
    metricLuid.toString() to
            resultOrError { service.calculateDataPointsJson(namespace, siteLuid, metricLuid, query.json) }
