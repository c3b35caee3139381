/*
 * Holds a log event's source location; Jackson omits fields with empty strings.
 */
package com.vallalor.metrics.layout

import com.fasterxml.jackson.annotation.JsonInclude

@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class SourceAttr(
    val `class`: String,
    val method: String,
    val file: String,
    val line: Int,
)
