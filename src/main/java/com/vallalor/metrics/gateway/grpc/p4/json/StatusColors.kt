/*
 * Jackson writes each status as a color string instead of its name, and UNKNOWN and NEUTRAL both
 * serialize to the same color.
 */
package com.vallalor.metrics.gateway.grpc.p4.json

import com.fasterxml.jackson.annotation.JsonProperty

enum class StatusColors {
    @JsonProperty(NEUTRAL_BLUE)
    UNKNOWN,
    @JsonProperty(NEUTRAL_BLUE)
    NEUTRAL,
    @JsonProperty(GOOD_GREEN)
    GOOD,
    @JsonProperty(BAD_RED)
    BAD,
}
