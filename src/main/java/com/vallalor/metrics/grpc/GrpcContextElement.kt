package com.vallalor.metrics.grpc

import io.grpc.Context
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Captures the current gRPC context and, when inside coroutines, ensures that the gRPC context is applied to the underlying thread
 * to make sure that clients which are context aware (such as tracing clients) can follow-on as necessary.
 */
data class GrpcContextElement(
    val context: Context
) : ThreadContextElement<Context> {
    companion object Key : CoroutineContext.Key<GrpcContextElement>

    override val key: CoroutineContext.Key<*>
        get() = Key

    /**
     * Puts back the context that was active before updateThreadContext.
     */
    override fun restoreThreadContext(context: CoroutineContext, oldState: Context) {
        oldState.attach()
    }

    /**
     * Attaches the captured context when the coroutine resumes on a thread. The context it
     * replaces is returned and later passed to restoreThreadContext.
     */
    override fun updateThreadContext(context: CoroutineContext): Context {
        val oldContext = this.context.attach()
        return oldContext
    }
}
