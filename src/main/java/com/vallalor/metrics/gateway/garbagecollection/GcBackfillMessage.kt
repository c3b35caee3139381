/*
 * Binds the snake_case JSON fields hash_key, range_key, limit and log_only to nullable properties,
 * so any of them may be null.
 */
package com.vallalor.metrics.gateway.garbagecollection

import com.fasterxml.jackson.annotation.JsonProperty

internal data class GcBackfillMessage(
    @JsonProperty("hash_key")
    val hashKey: String?,
    @JsonProperty("range_key")
    val rangeKey: String?,
    @JsonProperty("limit")
    val limit: Int?,
    @JsonProperty("log_only")
    val logOnly: Boolean?
)
