package com.vallalor.metrics.gateway.service.authentication

import java.time.Duration

import mu.KotlinLogging

const val DEFAULT_METRICS_ISSUER = "Metrics Gateway Service"
val defaultTtl: Duration = Duration.ofSeconds(30)
const val POD_ID_CLAIM = "pod_id"
const val SITE_LUID_CLAIM = "site_luid"
const val LIST_SITES_ENDPOINT = "listSiteLuidsWithMetrics"
const val LIST_METRICS_ENDPOINT = "listMetricLuidsOnSite"
/**
 * Holds exactly the two endpoint names above.
 */
internal val knownAudiences: Set<String> = setOf(LIST_SITES_ENDPOINT, LIST_METRICS_ENDPOINT)

private val logger = KotlinLogging.logger {}

/**
 * Returns the JWT without the signature, if present
 */
internal fun String.withoutSignature(): String {
    val parts = split(".")
    // A string with no dot is returned unchanged.
    if (parts.size < 2) return this
    // Keeps the first two segments: "h.p.s" becomes "h.p".
    return "${parts[0]}.${parts[1]}"
}
