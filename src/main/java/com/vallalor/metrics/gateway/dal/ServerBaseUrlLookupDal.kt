package com.vallalor.metrics.gateway.dal

import com.vallalor.metrics.gateway.entity.ServerBaseUrlLookup

/**
 * Service to load the server base url lookup
 *
 */
interface ServerBaseUrlLookupDal {

    /**
     * create or update server base url lookup
     *
     * Note:
     * An insert won't fail if an identical record (based on primary key) already exists.
     *
     * @param serverBaseUrlLookup the serverBaseUrlLookup entity
     */
    suspend fun createServerBaseUrlLookup(serverBaseUrlLookup: ServerBaseUrlLookup): Unit


    /**
     * retrieve all server base url lookup
     *

     * @return List of ServerBaseUrlLookup
     */
    suspend fun getServerBaseUrlLookups(): List<ServerBaseUrlLookup>

}
