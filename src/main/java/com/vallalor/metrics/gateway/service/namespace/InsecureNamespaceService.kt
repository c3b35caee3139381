/*
 * Resolves a site's namespace by taking the server key directly from the gRPC request context and
 * using it as the server identifier, with no lookup. The context overload fails with
 * UNAUTHENTICATED when the key is absent. Every overload ends in the shared generator and logs the
 * resulting namespace.
 */
package com.vallalor.metrics.gateway.service.namespace

import com.vallalor.metrics.gateway.entity.ServerIdentifierLookup
import com.vallalor.metrics.gateway.grpc.TABLEAU_SERVER_KEY
import io.grpc.Context
import io.grpc.Status
import mu.KotlinLogging
import java.util.UUID

private val logger = KotlinLogging.logger {}

/**
 * A [NamespaceService] that uses a header as the server identifier.
 */
class InsecureNamespaceService : NamespaceService {
    override suspend fun getNamespace(
        siteLuid: UUID,
        context: Context,
    ): String = getNamespace(siteLuid, getServerIdentifier(context))

    override suspend fun getNamespace(
        siteLuid: UUID,
        serverIdentifierLookup: ServerIdentifierLookup,
    ) = getNamespace(siteLuid, serverIdentifierLookup.serverIdentifier)

    override suspend fun getNamespace(siteLuid: UUID, serverIdentifier: String): String {
        return NamespaceGenerator.generate(serverIdentifier, siteLuid).also { logger.info { "Using namespace: $it" } }
    }

    /**
     * Each call logs a warning before the read. It logs a second warning, including the key
     * itself, when a key is present.
     */
    private fun getServerIdentifier(context: Context): String {
        val key = getTableauServerKey(context)
        return if (key == null) {
            throw Status.UNAUTHENTICATED.withDescription("Server Key not found in the header").asRuntimeException()
        } else {
            key
                .also {
                    logger.warn { "Using the server key '$it' as the server identifier. This should not happen in production!" }
                }
        }
    }

    private fun getTableauServerKey(context: Context): String? {
        logger.warn { "Using insecure server id via header. This should not happen in production!" }
        // A null here makes getServerIdentifier throw UNAUTHENTICATED.
        return TABLEAU_SERVER_KEY.get(context)
    }
}
