package com.vallalor.metrics.gateway.garbagecollection

import com.fasterxml.jackson.annotation.JsonProperty
import org.slf4j.MDC
import java.util.UUID

/**
 * Without a given trace id, the current thread's MDC trace id is used, else a new random UUID.
 */
internal data class GcOrphansMessage(
    @JsonProperty("server_mapping")
    val serverMapping: Map<String, Collection<String>>,
    @JsonProperty("gc_trace_id") // define default gc_trace_id - if message producer did not add the trace id
    val gcTraceId: String = MDC.get(GC_TRACE_ID_KEY) ?: UUID.randomUUID().toString()
)
