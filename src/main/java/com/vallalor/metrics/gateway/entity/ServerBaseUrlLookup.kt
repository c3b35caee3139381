/*
 * Maps a server identifier to its base URL, with an optional expiry instant.
 */
package com.vallalor.metrics.gateway.entity

import java.time.Instant

data class ServerBaseUrlLookup(
    val serverIdentifier: String,
    val baseUrl: String,
    val expiresAt: Instant? = null
)
