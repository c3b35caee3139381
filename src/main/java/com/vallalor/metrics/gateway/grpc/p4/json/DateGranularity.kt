package com.vallalor.metrics.gateway.grpc.p4.json

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The date level of a column or a duration. The JsonProperty names are the wire values.
 */
enum class DateGranularity {
    @JsonProperty("year")
    YEAR,

    @JsonProperty("quarter")
    QUARTER,

    @JsonProperty("month")
    MONTH,

    @JsonProperty("week")
    WEEK,

    @JsonProperty("day")
    DAY,

    @JsonProperty("hour")
    HOUR,

    @JsonProperty("minute")
    MINUTE,

    @JsonProperty("second")
    SECOND,

    @JsonProperty("iso-year")
    ISO_YEAR,

    @JsonProperty("iso-quarter")
    ISO_QUARTER,

    @JsonProperty("iso-week")
    ISO_WEEK,

    @JsonProperty("iso-weekday")
    ISO_WEEKDAY,

    @JsonProperty("unknown")
    UNKNOWN,
}
