/*
 * Implements JwtAuthService with every method throwing NotImplementedError, so any caller that
 * reaches token checking or issuing fails at once.
 */
package com.vallalor.metrics.gateway.service.authentication

import java.util.UUID

class FakeJwtAuthService : JwtAuthService {
    override suspend fun assertTokenIsAuthentic(token: String) {
        throw NotImplementedError()
    }

    override suspend fun getListSitesJwt(audience: String, baseUrl: String): String {
        throw NotImplementedError()
    }

    override suspend fun getListMetricsJwt(audience: String, baseUrl: String, namespace: String): String {
        throw NotImplementedError()
    }

    override suspend fun getListMetricsJwt(audience: String, baseUrl: String, siteLuid: UUID): String {
        throw NotImplementedError()
    }
}
