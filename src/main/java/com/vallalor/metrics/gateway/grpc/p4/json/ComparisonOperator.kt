/*
 * Lists the comparison filter operators; Jackson reads and writes each by its hyphenated lowercase
 * name, so GREATER_THAN_OR_EQUAL appears as "greater-than-or-equal" in JSON.
 */
package com.vallalor.metrics.gateway.grpc.p4.json

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The operator used in a comparison filter.
 */
enum class ComparisonOperator {
    @JsonProperty("equal")
    @Suppress("EnumNaming")
    EQUAL,

    @JsonProperty("greater-than")
    GREATER_THAN,

    @JsonProperty("greater-than-or-equal")
    GREATER_THAN_OR_EQUAL,

    @JsonProperty("less-than")
    LESS_THAN,

    @JsonProperty("less-than-or-equal")
    LESS_THAN_OR_EQUAL,

    @JsonProperty("not-equal")
    @Suppress("EnumNaming")
    NOT_EQUAL,
}
