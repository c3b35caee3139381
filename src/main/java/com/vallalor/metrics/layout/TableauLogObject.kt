/*
 * Holds one log entry for Jackson serialization; NON_EMPTY omits null or empty fields, such as an
 * absent pid, contextMap or thrown.
 */
package com.vallalor.metrics.layout

import com.fasterxml.jackson.annotation.JsonInclude

@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class TableauLogObject(
    val ts: String,
    val level: String,
    val k: String,
    val v: Any,
    val source: SourceAttr?,
    val thread: String,
    val tid: Long,
    val pid: Long?,
    val contextMap: Map<String, String>?,
    val thrown: ThrownAttr?
)
