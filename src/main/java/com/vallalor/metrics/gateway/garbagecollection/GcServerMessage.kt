package com.vallalor.metrics.gateway.garbagecollection

import com.fasterxml.jackson.annotation.JsonProperty
import org.slf4j.MDC
import java.util.UUID

/**
 * A message that represents a single server's worth of keep list metadata, i.e. one entry of
 * [GcOrphansMessage.serverMapping], which maps a server identifier to a set of baseUrls
 */
internal data class GcServerMessage(
    @JsonProperty("server_identifier")
    val serverIdentifier: String,
    /**
     * set of baseUrls belonging to this server
     */
    @JsonProperty("base_urls")
    val baseUrls: Set<String>,
    @JsonProperty("gc_trace_id") // define default gc_trace_id - if message producer did not add the trace id
    val gcTraceId: String = MDC.get(GC_TRACE_ID_KEY) ?: UUID.randomUUID().toString()
)
