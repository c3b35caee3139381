/*
 * Data record of a view's client and server times, plus an optional expiry.
 */
package com.vallalor.metrics.gateway.entity

import java.time.Instant
import java.util.UUID

data class Snapshot (
    val namespace: String,
    val viewId: UUID,
    val clientTimestamp: Instant,
    val serverTimestamp: Instant,
    val expiresAt: Instant?
)
