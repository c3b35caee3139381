/*
 * Describes the thrown exception attached to a log entry; Jackson skips its message or
 * extendedStackTrace when empty, per NON_EMPTY.
 */
package com.vallalor.metrics.layout

import com.fasterxml.jackson.annotation.JsonInclude

@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class ThrownAttr(
    val commonElementCount: Int,
    val message: String,
    val name: String,
    val extendedStackTrace: List<StackTraceElementAttr>
)
