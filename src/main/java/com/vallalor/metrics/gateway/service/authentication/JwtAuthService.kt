/*
 * Contract for checking an incoming token, which returns nothing and so can only report rejection
 * by throwing, and for issuing tokens for listing sites or metrics, the latter keyed by namespace
 * or site LUID.
 */
package com.vallalor.metrics.gateway.service.authentication

import java.util.UUID

interface JwtAuthService {
    suspend fun assertTokenIsAuthentic(token: String)
    suspend fun getListSitesJwt(audience: String, baseUrl: String): String
    suspend fun getListMetricsJwt(audience: String, baseUrl: String, namespace: String): String
    suspend fun getListMetricsJwt(audience: String, baseUrl: String, siteLuid: UUID): String
}
