/*
 * Delta label styles, serialized by Jackson as historical-delta or target-value.
 */
package com.vallalor.metrics.gateway.grpc.p4.json

import com.fasterxml.jackson.annotation.JsonProperty

enum class DeltaLabelStyle {
    @JsonProperty("historical-delta")
    HISTORICAL_DELTA,

    @JsonProperty("target-value")
    TARGET_VALUE
}
