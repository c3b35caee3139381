/*
 * Lists the column types; Jackson reads and writes each by its lowercase name, e.g. DATETIME as
 * "datetime".
 */
package com.vallalor.metrics.gateway.grpc.p4.json

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The type of a column.
 */
enum class ColumnType {
    @JsonProperty("string")
    STRING,

    @JsonProperty("number")
    NUMBER,

    @JsonProperty("datetime")
    DATETIME,
}
