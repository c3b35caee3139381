/*
 * Builds and starts the metrics gateway's gRPC server when Spring initializes the bean, and shuts
 * it down when the bean is destroyed. Outside the "tsm" profile, it serves
 * P4MetricsEdgeGrpcService over mutual TLS. The certificate, key and trust store are read from
 * config as Base64 and decoded in memory. That path also adds a separate non-TLS health-check
 * server on its own configured port. Under "tsm", the server is built without that TLS context and
 * without a health-check server. The bean is excluded under the integrationTest profile.
 */
package com.vallalor.metrics.gateway.grpc

import com.vallalor.core.config.IAppConfig
import com.vallalor.grpc.channels.GrpcServerFactory
import com.vallalor.metrics.gateway.grpc.p4.P4MetricsEdgeGrpcService
import com.vallalor.metrics.grpc.HealthCheckService
import io.grpc.Server
import io.grpc.netty.shaded.io.grpc.netty.GrpcSslContexts
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder
import io.grpc.netty.shaded.io.netty.handler.ssl.ClientAuth
import io.grpc.netty.shaded.io.netty.handler.ssl.SslContextBuilder
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.Base64
import javax.annotation.PostConstruct
import javax.annotation.PreDestroy
import org.springframework.beans.factory.annotation.Value
import org.springframework.context.annotation.Profile
import org.springframework.stereotype.Component

@Profile("!integrationTest")
@Component
class MetricsEdgeServer(
    private val serverFactory: GrpcServerFactory,
    private val p4EdgeGrpcService: P4MetricsEdgeGrpcService,
    private val appConfig: IAppConfig
) {
    /**
     * Assigned on every path through grpcStart, so grpcStop can only run safely after grpcStart
     * has.
     */
    private lateinit var server: Server
    /**
     * Stays null under the "tsm" profile, which is why start and stop use safe calls on it.
     */
    private var healthCheckServer: Server? = null

    @Value("\${spring.profiles.active}")
    private lateinit var activeProfile: String

    @PostConstruct
    @Throws(IOException::class)
    fun grpcStart() {
        try {
            // Compares the whole injected property string, so only a value of exactly "tsm" skips
            // TLS; a list such as "tsm,dev" takes the TLS path.
            if (this.activeProfile != "tsm") {
                server = serverFactory.buildGrpcServer(serviceName,
                    GrpcSslContexts.configure(
                        SslContextBuilder.forServer(
                            ByteArrayInputStream(
                                Base64.getDecoder().decode(appConfig.getString("metrics.gateway.tls.cert"))
                            ),
                            ByteArrayInputStream(
                                Base64.getDecoder().decode(appConfig.getString("metrics.gateway.tls.key"))
                            )
                        )
                            .trustManager(
                                ByteArrayInputStream(
                                    Base64.getDecoder().decode(appConfig.getString("metrics.gateway.tls.truststore"))
                                )
                            )
                            .clientAuth(ClientAuth.REQUIRE)
                    ).build(),
                    p4EdgeGrpcService
                )

                // Built with no TLS context, so health checks are plaintext on a port separate
                // from the main server.
                healthCheckServer = NettyServerBuilder.forPort(appConfig.getInt("metrics.gateway.health.check.port"))
                    .addService(HealthCheckService()).build()
            } else
                server = serverFactory.buildGrpcServer(serviceName, p4EdgeGrpcService)

            if (server == null) {
                val expMessage = "Unable to initialize $serviceName gRPC server"
                logger.error { expMessage }
                throw RuntimeException(expMessage)
            }

            // Binding happens here, so a port conflict surfaces as an IOException and is wrapped
            // below.
            server.start()
            logger.info { "$serviceName gRPC server started on port ${server.port}" }

            // Started only after the main server has started, so if the main start fails the
            // health check never comes up.
            healthCheckServer?.start()
        } catch (ioe: IOException) {
            val expMessage = "Failed to start $serviceName gRPC service"
            logger.error(ioe) { expMessage }
            // Rethrows with the service name while keeping the cause; an exception from a
            // @PostConstruct method fails bean creation.
            throw IOException(expMessage, ioe)
        }
    }

    @PreDestroy
    fun grpcStop() {
        // shutdownNow cancels in-flight calls instead of letting them finish.
        server.shutdownNow()
        healthCheckServer?.shutdownNow()
    }
}
