/*
 * For each call over TLS, hashes the client's certificate, logs how many days remain until it
 * expires, and binds the hash to the call's gRPC Context under TABLEAU_SERVER_KEY. A coroutine
 * then looks up the server identifier for that hash and records the caller's base URL against it.
 * Calls without an SSL session pass straight through with no key set.
 */
package com.vallalor.metrics.gateway.grpc

import com.google.common.hash.Hashing
import com.vallalor.metrics.gateway.service.namespace.lookup.ServerLookupService
import io.grpc.Context
import io.grpc.Grpc
import io.grpc.Metadata
import io.grpc.ServerCall
import io.grpc.ServerCallHandler
import io.grpc.ServerInterceptor
import java.security.cert.X509Certificate
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mu.KotlinLogging
import org.slf4j.Logger
import org.springframework.context.annotation.Profile
import org.springframework.stereotype.Component

/**
 * Optional header; when it is absent the value is null and no base URL is recorded.
 */
private val TABLEAU_SERVER_BASE_URL = Metadata.Key.of("X-TABLEAU-SERVER-URL", Metadata.ASCII_STRING_MARSHALLER)

@Profile("!tsm")
@Component
class ServerLookupInterceptor(private val serverLookupService: ServerLookupService) : ServerInterceptor {

    override fun <ReqT : Any?, RespT : Any?> interceptCall(
        call: ServerCall<ReqT, RespT>?,
        headers: Metadata?,
        next: ServerCallHandler<ReqT, RespT>?
    ): ServerCall.Listener<ReqT>? {
        val slf4jLogger: Logger = KotlinLogging.logger {}.underlyingLogger

        call?.attributes?.get(Grpc.TRANSPORT_ATTR_SSL_SESSION)?.let { sslSession ->
            val clientCert = (sslSession.peerCertificates.first() as X509Certificate)
            // Hashes the DER encoding; Guava renders it as lowercase hex, so the same certificate
            // always yields the same key.
            val clientCertHash = Hashing.sha256().hashBytes(clientCert.encoded).toString()
            val tableauServerBaseUrl = headers?.get(TABLEAU_SERVER_BASE_URL)
            val daysToExpiration = dayDiff(clientCert.notAfter.toInstant(), Instant.now())

            slf4jLogger.info("X509 certificate with principal '${clientCert.subjectX500Principal}' from base URL " +
                    "'$tableauServerBaseUrl' will expire in $daysToExpiration days.")
            slf4jLogger.info("{}", mapOf(
                "CertificateExpirationDays" to daysToExpiration,
                "BaseUrl" to tableauServerBaseUrl,
                "ClientCertHash" to clientCertHash,
                "LogAlert" to "client-cert-expiring-soon"
            ))

            // Contexts.interceptCall attaches this context around each listener callback, so
            // handlers can read the key via getTableauServerKey.
            val ctx = Context.current().withValue(TABLEAU_SERVER_KEY, clientCertHash)

            // Record the caller's base URL against its server identifier in the background
            CoroutineScope(Dispatchers.Default).launch {
                val serverId = serverLookupService.getServerIdentifierLookup(clientCertHash)
                if (tableauServerBaseUrl != null) {
                    serverLookupService.createServerBaseUrlLookup(serverId.serverIdentifier, tableauServerBaseUrl)
                }
            }

            return io.grpc.Contexts.interceptCall(ctx, call, headers, next)
        }

        // No SSL session means no key in the context, so getTableauServerKey returns null
        // downstream.
        return next?.startCall(call, headers)
    }

    // Whole days from b to a, truncated toward zero: 36 hours ahead gives 1, and 36 hours past
    // (expired) gives -1.
    private fun dayDiff(a: Instant, b: Instant): Int {
        return Duration.ofSeconds(a.epochSecond - b.epochSecond).toDays().toInt()
    }
}
