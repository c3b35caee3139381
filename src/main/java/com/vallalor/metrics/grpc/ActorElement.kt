package com.vallalor.metrics.grpc

import com.vallalor.grpc.context.v1.ProtobufActor
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * CoroutineContext element that keeps the [ProtobufActor] information for the context.
 */
data class ActorElement(val actor: ProtobufActor) : AbstractCoroutineContextElement(Key) {
    /**
     * The companion object is the key, so a context holds at most one ActorElement.
     */
    companion object Key : CoroutineContext.Key<ActorElement>
}
