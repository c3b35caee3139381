package com.vallalor.metrics.gateway.grpc.p4

/**
 * Builds the log text for an import with no metric, formatting it only when invoked.
 */
internal class NullMetricImportMessage(
    private val namespace: String
) : () -> Any? {
    override fun invoke(): Any? {
        return "Ignoring attempt to import metric into namespace '$namespace' as no metric was provided"
    }
}
