package com.vallalor.metrics.gateway.garbagecollection

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This class is a wrapping class for the messages related to Garbage Collection. It provides a field
 * for the type of message (eg. gc_orphans, gc_backfill_metadata, etc), a version of the message
 * and finally the raw json string of the message itself
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
internal data class MessageWrapper(
    @JsonProperty("type")
    var type: String,
    @JsonProperty("version")
    var version: Int = 1,
    @JsonProperty("message")
    var message: String? = null,
) {
    /**
     * The message is already JSON text, so it is written as an escaped string; a null message is
     * left out.
     */
    fun toJsonString(): String = mapper.writeValueAsString(this)
}
