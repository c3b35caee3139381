/*
 * Kinds of date window, each serialized by Jackson under its hyphenated name.
 */
package com.vallalor.metrics.gateway.grpc.p4.json

import com.fasterxml.jackson.annotation.JsonProperty

enum class DateWindowType {
    @JsonProperty("defined-start")
    DEFINED_START,

    @JsonProperty("latest-data")
    LATEST_DATA,

    @JsonProperty("all-time")
    ALL_TIME
}
