package com.vallalor.metrics.grpc

import com.vallalor.grpc.context.v1.ActorV1Context
import com.vallalor.grpc.context.v1.ProtobufActor
import io.grpc.Context

/**
 * Loads the specified [ProtobufActor] into the gRPC [Context] allowing any actor-aware gRPC clients
 * in the block of code to automatically propagate [ActorV1] headers for this [ProtobufActor]
 *
 * Extension on a possibly `null` [ProtobufActor] for two reasons:
 *  1) Syntactic sugar
 *  2) To ensure this overhead is not incurred if [ProtobufActor] was missing and relies on the
 *  previous [ActorV1Context] / was already loaded as such
 */
inline operator fun <V> ProtobufActor?.invoke(body: () -> V): V {
    val context = ActorV1Context.with(this)
    // Keep the context that attach returns; detach needs it to restore the earlier context.
    val oldContext = context.attach()
    try {
        return body.invoke()
    } finally {
        // Runs even if body throws, so the earlier context is always restored.
        context.detach(oldContext)
    }
}
