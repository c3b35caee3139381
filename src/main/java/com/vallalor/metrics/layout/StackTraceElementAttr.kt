/*
 * Holds one exception stack frame with Log4j's extended data; Jackson omits null or empty fields.
 */
package com.vallalor.metrics.layout

import com.fasterxml.jackson.annotation.JsonInclude

@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class StackTraceElementAttr(
    val `class`: String,
    val method: String,
    val file: String?,
    val line: Int,
    val exact: Boolean,
    val location: String,
    val version: String,
)
