/*
 * Line label styles, which Jackson reads and writes as "none" and "latest-value".
 */
package com.vallalor.metrics.gateway.grpc.p4.json

import com.fasterxml.jackson.annotation.JsonProperty

enum class LineLabelStyle {
    @JsonProperty("none")
    NONE,
    @JsonProperty("latest-value")
    LATEST_VALUE
}
