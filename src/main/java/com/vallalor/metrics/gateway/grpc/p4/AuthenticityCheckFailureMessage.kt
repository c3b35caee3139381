/*
 * Returns, when invoked, a fixed message for an exception raised while checking JWT validity.
 */
package com.vallalor.metrics.gateway.grpc.p4

import com.vallalor.metrics.edge.p4.TokenAuthenticityRequest

private class AuthenticityCheckFailureMessage(private val request: TokenAuthenticityRequest) : () -> String {
    override fun invoke(): String = "Exception checking JWT token validity"
}
