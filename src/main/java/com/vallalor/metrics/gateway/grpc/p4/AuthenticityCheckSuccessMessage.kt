/*
 * Returns, when invoked, a fixed message stating that a JWT is authentic.
 */
package com.vallalor.metrics.gateway.grpc.p4

import com.vallalor.metrics.edge.p4.TokenAuthenticityRequest

private class AuthenticityCheckSuccessMessage(private val request: TokenAuthenticityRequest) : () -> String {
    override fun invoke(): String = "JWT is authentic"
}
