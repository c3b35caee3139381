/*
 * Holds one threshold line: a required measure column, an optional timestamp column and a style.
 */
package com.vallalor.metrics.gateway.grpc.p4.json

import com.fasterxml.jackson.annotation.JsonInclude

/**
 * NON_NULL makes Jackson leave a null timestamp out of the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ThresholdLine(
    val measure: ColumnReference,
    val timestamp: ColumnReference? = null,
    val style: ThresholdLineStyle = ThresholdLineStyle()
)
