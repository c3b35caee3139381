package com.vallalor.metrics.gateway.grpc.p4.json

import com.fasterxml.jackson.annotation.JsonInclude

/**
 * The granularity is null when it is unknown and is then left out of the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class Duration(
    val granularity: DateGranularity?,
    val numberOfUnits: Long,
)
