/*
 * Four status values, each read and written by Jackson as the lowercase string in its
 * JsonProperty.
 */
package com.vallalor.metrics.gateway.grpc.p4.json

import com.fasterxml.jackson.annotation.JsonProperty

enum class JsonStatus {
    @JsonProperty("unknown")
    UNKNOWN,
    @JsonProperty("neutral")
    NEUTRAL,
    @JsonProperty("good")
    GOOD,
    @JsonProperty("bad")
    BAD
}
