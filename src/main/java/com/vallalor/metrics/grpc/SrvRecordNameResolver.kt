/*
 * Resolves a gRPC target by looking up DNS SRV records for the URI path and sending each new,
 * non-empty set of host and port addresses to the gRPC listener. start stores the listener before
 * the first lookup so results can reach it, then creates a ResolutionTimer; refresh swaps that
 * timer and looks up again. Lookups run as coroutines on the IO dispatcher, and failures reach the
 * listener as UNAVAILABLE.
 */
package com.vallalor.metrics.grpc

import com.spotify.dns.DnsSrvResolvers
import com.spotify.dns.LookupResult
import io.grpc.Attributes
import io.grpc.EquivalentAddressGroup
import io.grpc.NameResolver
import io.grpc.Status
import java.net.InetSocketAddress
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import mu.KotlinLogging
import org.xbill.DNS.Lookup

private val logger = KotlinLogging.logger {}

class SrvRecordNameResolver(
    private val targetUri: URI,
    private val params: Attributes,
    private val refreshSeconds: Long
) :
    NameResolver() {

    /**
     * shutdown cancels this scope's children, stopping any lookup still running, but the scope
     * itself stays usable.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private val resolver = DnsSrvResolvers.newBuilder().build()
    private var listener: Listener? = null
    private var resolutionTimer: ResolutionTimer? = null
    /**
     * Holds the last set sent to the listener and starts empty, so the first non-empty lookup is
     * always reported.
     */
    private var addressGroups: Set<EquivalentAddressGroup> = setOf()

    override fun shutdown() =
        synchronized(this) {
            scope.coroutineContext.cancelChildren()
            resolutionTimer?.cancel()
            logger.debug { "Stopped SrvRecordNameResolver for '${targetUri.path}'" }
        }

    override fun start(listener: Listener) =
        synchronized(this) {
            this.listener = listener
            logger.debug { "Started SrvRecordNameResolver for '${targetUri.path}'" }
            loadAddressGroups()
            resolutionTimer = ResolutionTimer(this, refreshSeconds)
                .also {
                    it.runTimer()
                }
        }

    /**
     * Returns at once; the lookup and any listener callback happen later on an IO thread.
     */
    fun loadAddressGroups() {
        logger.debug { "Refreshing SrvRecordNameResolver for '${targetUri.path}'" }
        scope.launch {
            synchronized(this) {
                try {
                    // reload the default DNS configuration before resolving
                    Lookup.refreshDefault()
                    val servers: List<LookupResult> = resolver.resolve(targetUri.path)
                    val groups =
                        servers.map { EquivalentAddressGroup(InetSocketAddress(it.host(), it.port())) }.toSet()
                    // An empty lookup keeps the previous addresses, and a set equal to the stored
                    // one sends nothing.
                    if (groups.isNotEmpty() && addressGroups != groups) {
                        addressGroups = groups
                        listener?.onAddresses(groups.toList(), params)
                        logger.debug { "Updated records for '${targetUri.path}'"}
                    }
                    logger.debug { "Done refreshing SrvRecordNameResolver for '${targetUri.path}'" }
                } catch (e: Exception) {
                    logger.warn(e) { "Unable to resolve host '${targetUri.path}'" }
                    listener?.onError(
                        Status.UNAVAILABLE.withDescription("Unable to resolve host '${targetUri.path}'").withCause(e)
                    )
                }
            }
        }
    }

    override fun refresh() {
        synchronized(this) {
            // The old timer is cancelled first so only one ResolutionTimer is held at a time.
            resolutionTimer?.cancel()
            loadAddressGroups()
            resolutionTimer = ResolutionTimer(this, refreshSeconds)
                .also {
                    it.runTimer()
                }
        }
    }

    override fun getServiceAuthority(): String = targetUri.path
}
