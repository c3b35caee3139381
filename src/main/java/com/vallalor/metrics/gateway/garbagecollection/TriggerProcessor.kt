package com.vallalor.metrics.gateway.garbagecollection

import com.fasterxml.jackson.databind.ObjectMapper
import com.vallalor.metrics.gateway.entity.ServerBaseUrlLookup
import mu.KotlinLogging
import org.jetbrains.annotations.VisibleForTesting

private val logger = KotlinLogging.logger {}

@VisibleForTesting
internal fun MessageWrapper.toBackfillMetadataMessage(mapper: ObjectMapper): GcBackfillMessage {
    return mapper.readValue(this.message, GcBackfillMessage::class.java)
}

@VisibleForTesting
internal fun MessageWrapper.toBackfillViewsMessage(mapper: ObjectMapper): GcBackfillMessage {
    return mapper.readValue(this.message, GcBackfillMessage::class.java)
}

fun Collection<ServerBaseUrlLookup>.mapServerIdToBaseUrls(): Map<String, List<String>> {
    // Keeps first-seen key order and repeated URLs, e.g. (s1,a),(s1,b),(s2,c) gives {s1=[a,b],
    // s2=[c]}.
    return this.groupBy(
        { it.serverIdentifier },
        { it.baseUrl }
    )
}

// Returns a List of wrapped GcServerMessages.
fun Collection<ServerBaseUrlLookup>.asWrappedGcServerMessages(): List<MessageWrapper> {
    // One message per server id, with repeated base URLs collapsed; empty input yields an empty
    // list.
    return this.mapServerIdToBaseUrls()
        .map { (serverId, baseUrls) ->
            GcServerMessage(
                serverId,
                baseUrls.toSet()
            )
        }
        .map { wrap(it, "gc_server", 1) }
}

// Returns a wrapped GcOrphanMessage
fun Collection<ServerBaseUrlLookup>.asWrappedGcOrphanMessage(): MessageWrapper {
    // One message holds every server, so empty input still produces a message.
    return wrap(GcOrphansMessage(this.mapServerIdToBaseUrls()), "gc_orphans", 1)
}

fun ByteArray.toMessageWrapper(mapper: ObjectMapper) = mapper.readValue(this, MessageWrapper::class.java)
