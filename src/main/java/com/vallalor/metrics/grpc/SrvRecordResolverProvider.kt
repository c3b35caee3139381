/*
 * Supplies SrvRecordNameResolver for "srv" targets, giving each new resolver the same refresh
 * interval.
 */
package com.vallalor.metrics.grpc

import io.grpc.Attributes
import io.grpc.NameResolver
import io.grpc.NameResolverProvider
import java.net.URI

class SrvRecordResolverProvider(private val refreshSeconds: Long) : NameResolverProvider() {

    /**
     * The channel arguments are ignored, so listeners always receive empty attributes.
     */
    override fun newNameResolver(targetUri: URI, args: NameResolver.Args): NameResolver? =
        SrvRecordNameResolver(targetUri, Attributes.EMPTY, refreshSeconds)

    override fun getDefaultScheme(): String = "srv"
    override fun priority(): Int = 5
    override fun isAvailable(): Boolean = true
}
