/*
 * Shared helpers for the gRPC services: validators that throw gRPC status exceptions
 * (UNAUTHENTICATED, INVALID_ARGUMENT, NOT_FOUND), a wrapper turning a suspend block's outcome into
 * an Either, and metric reporting. Message sizes go to New Relic in the background, and reads of
 * metrics that carry an expiry are logged and counted through one shared counter.
 */
package com.vallalor.metrics.gateway.grpc.p4

import arrow.core.Either
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.protobuf.Message
import com.newrelic.api.agent.NewRelic
import com.vallalor.metrics.gateway.StatCounter
import com.vallalor.metrics.gateway.configuration.defaultMapper
import com.vallalor.metrics.gateway.entity.MetricMetadata
import io.grpc.Status
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import mu.KLogger
import mu.KotlinLogging

private val logger = KotlinLogging.logger {}

/**
 * Returns the message itself at once; the metric is sent from a coroutine on the IO dispatcher, so
 * the caller never waits for it.
 */
internal fun <T : Message> T.recordMessageSize() = also {
    GlobalScope.launch(context = Dispatchers.IO) {
        NewRelic.recordMetric("Custom/${descriptorForType.name}/SerializedSize", serializedSize.toFloat())
    }
}

fun metricNotFoundException(namespace: String, metricLuid: UUID) =
    Status.NOT_FOUND.withDescription("No metric with luid '$metricLuid' found in namespace '$namespace'")
        .asRuntimeException()

/**
 * Null and empty both fail; a string made only of spaces passes.
 */
fun validateSessionId(sessionId: String?): String = if (sessionId.isNullOrEmpty()) {
    throw Status.UNAUTHENTICATED
        .withDescription("Blank or null session ID provided")
        .asRuntimeException()
} else {
    sessionId
}

fun verifyField(condition: Boolean, fieldName: String) {
    if (!condition) {
        throw Status.INVALID_ARGUMENT
            .withDescription("The field $fieldName cannot be blank or empty")
            .asRuntimeException()
    }
}

// Wraps the block's result, or any exception it throws, in an Either.
internal suspend fun <T> resultOrError(block: suspend () -> T): Either<Throwable, T> = try {
    Either.right(block())
} catch (e: Throwable) {
    Either.left(e)
}

val activeMetricsWithTtl = StatCounter("ActiveMetricsWithTtl")

inline fun KLogger.logIfExpired(
    metadata: MetricMetadata?,
    methodName: String? = null,
    mapper: ObjectMapper = defaultMapper
) {
    if (metadata?.expiresAt != null) {
        warn {
            // An explicitly passed methodName wins; otherwise the name comes from frame 1 of the
            // current stack trace, with any "$suspendImpl" suffix removed.
            val methodName = methodName ?: Thread.currentThread().stackTrace[1].methodName.removeSuffix("\$suspendImpl")
            "$methodName requested a metric with a TTL: ${mapper.writeValueAsString(metadata)}"
        }
        activeMetricsWithTtl.increment()
    }
}
