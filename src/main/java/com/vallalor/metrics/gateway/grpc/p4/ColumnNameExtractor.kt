/*
 * Maps the date level code inside a qualified column name to a DateGranularity. It returns UNKNOWN
 * when no code is found or the code isn't in the table.
 */
package com.vallalor.metrics.gateway.grpc.p4

import com.vallalor.metrics.gateway.grpc.p4.json.DateGranularity

/**
 * Captures the date level code (2 to 4 characters) between `[` and `:` in a qualified column name.
 */
private val dateTruncRegex = """\[(.{2,4}):""".toRegex()

fun parseDateTrunc(qualifiedName: String): DateGranularity {
    // The first match wins. For "[tmn:orders.date]" the group is "tmn", so the result is MONTH. A
    // name with no `[` followed by 2 to 4 characters and a `:` yields UNKNOWN.
    val match = dateTruncRegex.find(qualifiedName) ?: return DateGranularity.UNKNOWN
    if(match.groupValues.size != 2) return DateGranularity.UNKNOWN
    // Each code with a leading "t" maps to the same level as the code without it, so "twk" and
    // "wk" both give WEEK. Any code not listed gives UNKNOWN.
    return when (match.groupValues[1]) {
        "dy" -> DateGranularity.DAY
        "hr" -> DateGranularity.HOUR
        "mi" -> DateGranularity.MINUTE
        "mn" -> DateGranularity.MONTH
        "qr" -> DateGranularity.QUARTER
        "sc" -> DateGranularity.SECOND
        "wk" -> DateGranularity.WEEK
        "yr" -> DateGranularity.YEAR
        "iqr" -> DateGranularity.ISO_QUARTER
        "iwd" -> DateGranularity.ISO_WEEKDAY
        "iwk" -> DateGranularity.ISO_WEEK
        "iyr" -> DateGranularity.ISO_YEAR
        "tdy" -> DateGranularity.DAY
        "thr" -> DateGranularity.HOUR
        "tmi" -> DateGranularity.MINUTE
        "tmn" -> DateGranularity.MONTH
        "tqr" -> DateGranularity.QUARTER
        "tsc" -> DateGranularity.SECOND
        "twk" -> DateGranularity.WEEK
        "tyr" -> DateGranularity.YEAR
        "tiqr" -> DateGranularity.ISO_QUARTER
        "tiwd" -> DateGranularity.ISO_WEEKDAY
        "tiwk" -> DateGranularity.ISO_WEEK
        "tiyr" -> DateGranularity.ISO_YEAR
        else -> DateGranularity.UNKNOWN
    }
}
