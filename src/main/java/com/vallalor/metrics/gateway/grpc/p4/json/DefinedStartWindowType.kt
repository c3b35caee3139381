/*
 * Date window from a start date, serialized with type defined-start.
 */
package com.vallalor.metrics.gateway.grpc.p4.json

data class DefinedStartWindowType(
    val startDate: String
) : DateWindowSpec(DateWindowType.DEFINED_START)
