/*
 * Declares three ways to derive a site's namespace: from a request context, from a resolved server
 * lookup, or from a server identifier string.
 */
package com.vallalor.metrics.gateway.service.namespace

import com.vallalor.metrics.gateway.entity.ServerIdentifierLookup
import io.grpc.Context
import java.util.UUID

interface NamespaceService {
    suspend fun getNamespace(siteLuid: UUID, context: Context): String
    suspend fun getNamespace(siteLuid: UUID, serverIdentifierLookup: ServerIdentifierLookup): String
    suspend fun getNamespace(siteLuid: UUID, serverIdentifier: String): String
}
