/*
 * Pairs a threshold name with the list of lines that belong to it.
 */
package com.vallalor.metrics.gateway.grpc.p4.json

data class ThresholdSpec(
    val name: String,
    val lines: List<ThresholdLine>,
)
