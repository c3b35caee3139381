package com.vallalor.metrics.gateway.grpc.p4.json

import com.fasterxml.jackson.annotation.JsonPropertyOrder

/**
 * Represents calculations on columns (e.g. calculating the value of a column)
 */
@JsonPropertyOrder("type")
sealed class ColumnCalculation(val type: String)
