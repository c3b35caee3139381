/*
 * Carries a calculation's description to JSON, and Jackson leaves the field out when it is null.
 */
package com.vallalor.metrics.gateway.grpc.p4.json

import com.fasterxml.jackson.annotation.JsonInclude

@JsonInclude(JsonInclude.Include.NON_NULL)
data class TableCalculationInfo(
    val calculationDescription: String?,
)
