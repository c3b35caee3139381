package com.vallalor.metrics.gateway.garbagecollection

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.slf4j.MDCContext
import org.slf4j.MDC
import java.util.UUID
import kotlin.coroutines.CoroutineContext

internal const val GC_TRACE_ID_KEY = "gc_trace_id"

/**
 * Creates coroutine context appropriate for GC operations added MDC/request trace id to logs
 */
internal fun gcCoroutineContext(coroutineName: String, id: String = UUID.randomUUID().toString()): CoroutineContext {
    // This must run before MDCContext(), which copies the current thread's MDC; the id also stays
    // set on this thread.
    MDC.put(GC_TRACE_ID_KEY, id)
    return CoroutineName(coroutineName) + MDCContext()
}
