package com.vallalor.metrics.gateway.service.summary

import mu.KotlinLogging

private val logger = KotlinLogging.logger {}

internal const val MAX_ROWS_PER_TABLE = 10_000

// One namespace is exempt from the per-table row limit.
internal fun maxNumberOfRowsForNamespace(namespace: String): Int {
    // Exact match only; every other namespace is capped at 10,000 rows.
    return if (namespace == "tableau-server-a0139fcd-5bb7-421b-8dd1-6cbdff805a1d") {
        Int.MAX_VALUE
    } else {
        MAX_ROWS_PER_TABLE
    }
}
