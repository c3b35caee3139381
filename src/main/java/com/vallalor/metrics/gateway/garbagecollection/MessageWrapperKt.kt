/*
 * Shares the JSON mapper, names the GC message types, and wraps any value as a JSON string under a
 * type and version.
 */
@file:JvmName("MessageWrapperKt")

package com.vallalor.metrics.gateway.garbagecollection

import com.vallalor.metrics.gateway.configuration.defaultMapper

internal val mapper = defaultMapper
internal const val GC_BACKFILL_METADATA_MESSAGE_TYPE = "gc_backfill_metadata"
internal const val GC_BACKFILL_VIEWS_MESSAGE_TYPE = "gc_backfill_views"
internal const val GC_TRIGGERS_MESSAGE_TYPE = "gc_trigger"
internal const val GC_ORPHANS_MESSAGE_TYPE = "gc_orphans"
internal const val GC_SERVER_MESSAGE_TYPE = "gc_server"

internal fun Any?.wrap(type: String, version: Int = 1): MessageWrapper {
    // A null value gives a wrapper with no message, and the NON_NULL setting then leaves that
    // field out of the JSON.
    return if (this == null) {
        MessageWrapper(
            type, version
        )
    } else {
        MessageWrapper(
            type, version, mapper.writeValueAsString(this)
        )
    }
}
