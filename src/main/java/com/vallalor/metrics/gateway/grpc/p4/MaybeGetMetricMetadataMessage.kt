/*
 * Builds, when invoked, a not-found message quoting both the requested namespace and metric luid.
 */
package com.vallalor.metrics.gateway.grpc.p4

import java.util.UUID

private class MaybeGetMetricMetadataMessage(private val namespace: String, private val luid: UUID) :
    () -> String {
    override fun invoke(): String = """No metric found for namespace: "$namespace" and metric luid: "$luid""""
}
