/*
 * Resolves a site's namespace by mapping the server key from the gRPC context to a server
 * identifier through the lookup service, then joining it with the site LUID. Requests without a
 * key are rejected with UNAUTHENTICATED before any lookup runs. Callers that already hold an
 * identifier or a lookup result skip the context step.
 */
package com.vallalor.metrics.gateway.service.namespace

import com.vallalor.metrics.gateway.entity.ServerIdentifierLookup
import com.vallalor.metrics.gateway.grpc.getTableauServerKey
import com.vallalor.metrics.gateway.service.namespace.lookup.ServerLookupService
import io.grpc.Context
import io.grpc.Status
import mu.KotlinLogging
import java.util.UUID

private val logger = KotlinLogging.logger {}

class MetricsNamespaceService(private val lookupService: ServerLookupService) : NamespaceService {
    override suspend fun getNamespace(
        siteLuid: UUID,
        context: Context,
    ): String {
        return getNamespace(siteLuid, getServerIdentifier(context))
    }

    override suspend fun getNamespace(
        siteLuid: UUID,
        serverIdentifierLookup: ServerIdentifierLookup,
    ): String {
        return getNamespace(siteLuid, serverIdentifierLookup.serverIdentifier)
    }

    override suspend fun getNamespace(
        siteLuid: UUID,
        serverIdentifier: String,
    ): String {
        return NamespaceGenerator.generate(serverIdentifier, siteLuid).also { logger.info { "Using namespace: $it" } }
    }

    private suspend fun getServerIdentifier(context: Context): String {
        val key = context.getTableauServerKey()
        return if (key == null) {
            throw Status.UNAUTHENTICATED.withDescription("Server Key not found in context").asRuntimeException()
        } else {
            // Any failure raised by the lookup service propagates unchanged to the namespace
            // caller.
            val lookup = lookupService.getServerIdentifierLookup(key)
            lookup.serverIdentifier
        }
    }
}
