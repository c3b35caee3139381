/*
 * Base for every date window spec; Jackson writes type first.
 */
package com.vallalor.metrics.gateway.grpc.p4.json

import com.fasterxml.jackson.annotation.JsonPropertyOrder

@JsonPropertyOrder(value = ["type"])
sealed class DateWindowSpec(
    val type: DateWindowType
)
