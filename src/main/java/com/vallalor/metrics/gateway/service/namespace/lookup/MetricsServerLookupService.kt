/*
 * Under the dev profile, this service resolves server keys and records server base URLs through
 * two DAL objects, each fronted by an in-memory Guava cache. Identifier lookups are read
 * cache-first and loaded from the DAL on a miss; an unknown key ends in a gRPC UNAUTHENTICATED
 * error. Each base URL is written at most once per cache lifetime and carries an expiry ttlDays
 * ahead. Listing goes straight to the DAL.
 */
package com.vallalor.metrics.gateway.service.namespace.lookup

import com.google.common.cache.Cache
import com.google.common.cache.CacheBuilder
import com.vallalor.metrics.gateway.dal.ServerBaseUrlLookupDal
import com.vallalor.metrics.gateway.dal.ServerIdentifierLookupDal
import com.vallalor.metrics.gateway.entity.ServerBaseUrlLookup
import com.vallalor.metrics.gateway.entity.ServerIdentifierLookup
import io.grpc.Status
import java.time.Duration
import java.time.Instant
import java.util.concurrent.TimeUnit
import mu.KotlinLogging
import org.springframework.beans.factory.annotation.Value
import org.springframework.context.annotation.Profile
import org.springframework.stereotype.Service

private val logger = KotlinLogging.logger { }

@Service
@Profile("dev")
class MetricsServerLookupService(
    private val serverIdentifierLookupDal: ServerIdentifierLookupDal,
    private val serverBaseUrlLookupDal: ServerBaseUrlLookupDal,
    @Value("\${metrics.gateway.dynamoTTLDays:90}") private val ttlDays: Long = 90
) : ServerLookupService {
    /**
     * Comes from configuration and defaults to 90. With 90, a record written now gets an expiry 90
     * days later.
     */
    private val ttl = Duration.ofDays(ttlDays)
    /**
     * Entries expire ten minutes after being written, so a record changed in the store can be
     * served stale for up to ten minutes.
     */
    private val serverLookupCache: Cache<String, ServerIdentifierLookup> =
        CacheBuilder.newBuilder()
            .expireAfterWrite(10, TimeUnit.MINUTES).build()
    /**
     * Keyed by base URL, holding the server identifier, and used only to skip repeat writes for 60
     * minutes.
     */
    private val baseUrlCache: Cache<String, String> =
        CacheBuilder.newBuilder()
            .expireAfterWrite(60, TimeUnit.MINUTES).build()

    override suspend fun createServerIdentifierLookup(serverIdentifierLookup: ServerIdentifierLookup) {
        serverIdentifierLookupDal.createServerLookup(serverIdentifierLookup)
        serverLookupCache.put(serverIdentifierLookup.serverKey, serverIdentifierLookup)
    }

    override suspend fun getServerIdentifierLookup(serverKey: String): ServerIdentifierLookup {
        val cachedLookup = serverLookupCache.getIfPresent(serverKey)
        if (cachedLookup != null) return cachedLookup

        val lookup = serverIdentifierLookupDal.findServerIdentifierLookup(serverKey)
        // Only found lookups are cached, so an unregistered key reaches the DAL on every call.
        lookup?.let { serverLookupCache.put(serverKey, it) }
        if (lookup == null) {
            logger.warn { "Server key '$serverKey' is not registered." }
            throw Status.UNAUTHENTICATED.withDescription("Server not registered").asRuntimeException()
        }

        return lookup
    }

    override suspend fun createServerBaseUrlLookup(serverIdentifier: String, baseUrl: String) {
        // A URL written in the last hour by this instance is skipped, even when serverIdentifier
        // now differs.
        if (baseUrlCache.getIfPresent(baseUrl) != null) {
            return
        }

        val serverBaseUrlLookup =
            ServerBaseUrlLookup(serverIdentifier, baseUrl, Instant.now().plus(ttl))
        serverBaseUrlLookupDal.createServerBaseUrlLookup(serverBaseUrlLookup)
        // Cached only after the DAL write returns, so a failed write is retried on the next call.
        baseUrlCache.put(baseUrl, serverIdentifier)
        logger.info("Added baseUrl lookup with serverIdentifier=$serverIdentifier and baseUrl=$baseUrl")
    }

    override suspend fun getServerBaseUrlLookups(): List<ServerBaseUrlLookup> {
        return serverBaseUrlLookupDal.getServerBaseUrlLookups()
    }
}
