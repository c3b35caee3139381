/*
 * Runs, in the owning service's scope, its JWT auth service's assertion that the request's token
 * is authentic.
 */
package com.vallalor.metrics.gateway.grpc.p4

import com.vallalor.metrics.edge.p4.TokenAuthenticityRequest

private class PerformAuthenticityCheckBlock(private val owner: P4MetricsEdgeGrpcService, private val request: TokenAuthenticityRequest) {
    suspend fun run() = with(owner) {
        jwtAuthService.assertTokenIsAuthentic(request.token)
    }
}
