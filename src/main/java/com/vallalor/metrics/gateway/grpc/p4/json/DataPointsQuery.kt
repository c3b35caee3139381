/*
 * Parses JSON into a data points query and reports which version of a named calculation is
 * enabled.
 */
package com.vallalor.metrics.gateway.grpc.p4.json

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import mu.KotlinLogging

/**
 * A query for data points.
 **/
data class DataPointsQuery(
    /**
     * The version 1 form of the query.
     */
    val v1: V1DataPointsQuery?,
)

private val logger = KotlinLogging.logger {}

/**
 * The v1 calculations entry wins; with no entry, "constant" gives 1 and any other name 0.
 */
fun DataPointsQuery.enabledCalcVersion(calcName: String) = v1?.calculations?.get(calcName) ?: when (calcName) {
    "constant" -> 1
    else -> 0
}

fun v1Query(calculations: Map<String, Int>) = DataPointsQuery(V1DataPointsQuery(calculations))

fun queryFromJson(queryJson: String?, objectMapper: ObjectMapper): DataPointsQuery? {
    // Null or empty input returns null unparsed.
    if (queryJson.isNullOrEmpty()) { return null }
    return try {
        objectMapper.readValue<DataPointsQuery>(queryJson)
    } catch (t: Throwable) {
        // Any parse failure is logged and yields null.
        logger.warn { "Unable to parse query object. \n Query: $queryJson \n Error: $t" }
        null
    }
}
