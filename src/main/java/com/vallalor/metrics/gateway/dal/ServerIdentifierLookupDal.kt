package com.vallalor.metrics.gateway.dal

import com.vallalor.metrics.gateway.entity.ServerIdentifierLookup

/**
 * Service that provides for retreiving Server Renamed asociate data
 */
interface ServerIdentifierLookupDal {


    /**
     * @param serverIdentifierLookup holds new serverKey and server identifier
     * @return the new server key/name
     */
    suspend fun createServerLookup(serverIdentifierLookup: ServerIdentifierLookup): ServerIdentifierLookup

    /**
     * @param serverKey the last known server key/name we previously knew
     * @return the server rename object with old and new names
     */
    suspend fun findServerIdentifierLookup(serverKey: String): ServerIdentifierLookup?

    /**
     * @param serverKey the last known server key/name we previously knew
     */
    suspend fun deleteServerLookup(serverKey: String): Unit
}
