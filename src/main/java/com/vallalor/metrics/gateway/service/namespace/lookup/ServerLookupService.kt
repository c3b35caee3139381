/*
 * This is the contract both lookup services implement. It registers and resolves a server key to
 * its identifier lookup, and records and lists base-URL lookups tied to a server identifier.
 */
package com.vallalor.metrics.gateway.service.namespace.lookup

import com.vallalor.metrics.gateway.entity.ServerBaseUrlLookup
import com.vallalor.metrics.gateway.entity.ServerIdentifierLookup

interface ServerLookupService {
    suspend fun createServerIdentifierLookup(serverIdentifierLookup: ServerIdentifierLookup)
    suspend fun getServerIdentifierLookup(serverKey: String): ServerIdentifierLookup
    suspend fun createServerBaseUrlLookup(serverIdentifier: String, baseUrl: String)
    suspend fun getServerBaseUrlLookups(): List<ServerBaseUrlLookup>
}
