/*
 * Serves server identifier lookups from a repository, passing each find, delete and create call
 * straight to it inside tracedIO; the class keeps no state of its own.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.gateway.dal.ServerIdentifierLookupDal
import com.vallalor.metrics.gateway.dal.dynamo.repositories.ServerIdentifierLookupRepository
import com.vallalor.metrics.gateway.entity.ServerIdentifierLookup
import com.vallalor.metrics.tracing.tracedIO
import org.springframework.context.annotation.Profile
import org.springframework.stereotype.Component

/**
 * With the "!tsm" profile, Spring registers this bean only when the tsm profile is not active.
 */
@Component
@Profile("!tsm")
class DynamoServerIdentifierLookupDal(
        private val serverIdentifierLookupRepo: ServerIdentifierLookupRepository
) : ServerIdentifierLookupDal {
    /**
     * Returns whatever findByKey yields, null included, unchanged.
     */
    override suspend fun findServerIdentifierLookup(serverKey: String): ServerIdentifierLookup? =
            tracedIO { serverIdentifierLookupRepo.findByKey(serverKey) }

    override suspend fun deleteServerLookup(serverKey: String): Unit = tracedIO {
        serverIdentifierLookupRepo.delete(serverKey)
    }

    /**
     * Returns the object that save hands back, not the argument itself.
     */
    override suspend fun createServerLookup(serverIdentifierLookup: ServerIdentifierLookup): ServerIdentifierLookup =
            tracedIO { serverIdentifierLookupRepo.save(serverIdentifierLookup) }
}
