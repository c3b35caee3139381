package com.vallalor.metrics.grpc

import com.vallalor.grpc.context.v1.ProtobufActor
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * CoroutineContext element that keeps the [ProtobufActor] information for the context.
 */
data class ActorElement(val actor: ProtobufActor?) : AbstractCoroutineContextElement(Key) {
    /**
     * The companion object is the key, so a context holds at most one ActorElement.
     */
    companion object Key : CoroutineContext.Key<ActorElement>
}

/**
 * The actor of the request this coroutine serves, as handleAsync put it in the context.
 */
fun CoroutineScope.getActor(): ProtobufActor? = coroutineContext[ActorElement]?.actor
