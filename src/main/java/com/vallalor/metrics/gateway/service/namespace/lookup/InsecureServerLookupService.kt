/*
 * Under the localDynamo profile, this lookup service stores nothing and checks nothing. Any server
 * key resolves to a lookup whose identifier equals the key, both create calls return without
 * effect, and the base-URL list is always empty.
 */
package com.vallalor.metrics.gateway.service.namespace.lookup

import com.vallalor.metrics.gateway.entity.ServerBaseUrlLookup
import com.vallalor.metrics.gateway.entity.ServerIdentifierLookup
import org.springframework.context.annotation.Profile
import org.springframework.stereotype.Service

@Service
@Profile("localDynamo")
class InsecureServerLookupService : ServerLookupService {
    /**
     * Nothing is kept, so later lookups never reflect what was passed here.
     */
    override suspend fun createServerIdentifierLookup(serverIdentifierLookup: ServerIdentifierLookup) {
        return
    }

    // Every server key is accepted and used as its own server identifier.
    override suspend fun getServerIdentifierLookup(serverKey: String): ServerIdentifierLookup {
        return ServerIdentifierLookup(serverKey, serverKey, null)
    }

    override suspend fun createServerBaseUrlLookup(
        serverIdentifier: String,
        baseUrl: String
    ) {
        return
    }

    override suspend fun getServerBaseUrlLookups(): List<ServerBaseUrlLookup> {
        return emptyList()
    }
}
