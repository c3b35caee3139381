/*
 * Declares suspending calls that list site UUIDs, then metric UUIDs for one site.
 */
package com.vallalor.metrics.gateway.vizportal

import java.util.UUID

interface VizportalApiClient {

    suspend fun listSiteLuidsWithMetrics(baseUrl: String): List<UUID>

    suspend fun listMetricLuidsOnSite(baseUrl: String, siteLuid: UUID): List<UUID>
}
