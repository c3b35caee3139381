/*
 * Implements the server base-URL lookup data access on top of a Spring Data repository, running
 * each call inside tracedIO, and is registered under every Spring profile except "tsm".
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.gateway.dal.ServerBaseUrlLookupDal
import com.vallalor.metrics.gateway.dal.dynamo.repositories.ServerBaseUrlLookupRepository
import com.vallalor.metrics.gateway.entity.ServerBaseUrlLookup
import com.vallalor.metrics.tracing.tracedIO
import org.springframework.context.annotation.Profile
import org.springframework.stereotype.Component

@Component
@Profile("!tsm")
class DynamoBaseUrlLookupDal(internal val serverBaseUrlLookupRepo: ServerBaseUrlLookupRepository) :
    ServerBaseUrlLookupDal {

    override suspend fun createServerBaseUrlLookup(serverBaseUrlLookup: ServerBaseUrlLookup): Unit =
        tracedIO {
            // The entity returned by save is discarded, because the declared Unit type leaves
            // callers nothing.
            serverBaseUrlLookupRepo.save(serverBaseUrlLookup)
        }

    override suspend fun getServerBaseUrlLookups(): List<ServerBaseUrlLookup> {
        return tracedIO {
            // Fetches every stored lookup, with no filter or paging.
            serverBaseUrlLookupRepo.findAll()
        }
    }
}
