/*
 * Holds optional display settings for a threshold line.
 */
package com.vallalor.metrics.gateway.grpc.p4.json

import com.fasterxml.jackson.annotation.JsonInclude

/**
 * NON_NULL makes Jackson skip every unset option, so a default ThresholdLineStyle serializes to an
 * empty JSON object.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ThresholdLineStyle(
    val hidden: Boolean? = null,
    val startLineFromEdgeVisibility: Boolean? = null,
    val endLineToEdgeVisibility: Boolean? = null,
    val interactive: Boolean? = null,
    val lineStyle: LineStyle? = null,
    val deltaLabel: DeltaLabelStyle? = null,
    val lineLabel: LineLabelStyle? = null
)
