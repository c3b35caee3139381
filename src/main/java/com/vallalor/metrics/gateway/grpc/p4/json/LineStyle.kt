/*
 * Line styles, which Jackson maps to the JSON strings "solid" and "dashed".
 */
package com.vallalor.metrics.gateway.grpc.p4.json

import com.fasterxml.jackson.annotation.JsonProperty

enum class LineStyle {
    @JsonProperty("solid")
    SOLID,
    @JsonProperty("dashed")
    DASHED
}
