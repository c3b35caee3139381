package com.vallalor.metrics.gateway.dal.postgres

import java.util.UUID
import mu.KotlinLogging

private val logger = KotlinLogging.logger {}

// returns a nullable UUID instead of throwing in case we receive an unparsable UUID value
private fun getUUID(name: String): UUID? =
    try {
        // Only IllegalArgumentException is caught; any other exception still reaches the caller.
        UUID.fromString(name)
    } catch (e: IllegalArgumentException) {
        null
    }
