package com.vallalor.metrics.grpc

import com.vallalor.grpc.context.v1.ProtobufActor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Returns the [ProtobufActor] instance bound to the [CoroutineContext] binding.
 *
 * Returns null if it is not present.
 */
val CoroutineContext.actor: ProtobufActor?
    get() = this[ActorElement.Key]?.actor

/**
 * Returns the [ProtobufActor] instance bound to the [CoroutineContext] binding.
 *
 * Returns null if it is not present.
 */
val CoroutineScope.actor: ProtobufActor?
    get() = this.coroutineContext.actor
