package com.vallalor.metrics.grpc

import io.grpc.netty.shaded.io.grpc.netty.NettyChannelBuilder
import java.util.concurrent.TimeUnit
import mu.KotlinLogging

private val logger = KotlinLogging.logger {}
/**
 * Creates a [NettyChannelBuilder] according to the supplied arguments.
 *
 * @param resolveSrvRecords whether this builder should be used to resolve srv records
 * @param host address of the server if resolveSrvRecords is false, otherwise URI that identifies a
 *             service of type "dns:///<service_name>"
 * @param port only used when resolveSrvRecords is false
 * @param refreshSeconds only used when resolveSrvRecords is true, re-resolves the server addresses
 *                       every [refreshSeconds], used to load balance clients of any server with a
 *                       registered address
 */
fun createChannelBuilder(
    resolveSrvRecords: Boolean,
    host: String,
    port: Int,
    refreshSeconds: Long = 5
): NettyChannelBuilder {
    // With SRV resolution the port is ignored. Calls are spread round robin across the resolved
    // addresses. usePlaintext applies to both branches, so neither channel uses TLS.
    val builder = if (resolveSrvRecords) {
        NettyChannelBuilder.forTarget(host).
            defaultLoadBalancingPolicy("round_robin")
            .nameResolverFactory(SrvRecordResolverProvider(refreshSeconds))
    } else {
        // Keepalive is set only on the fixed-address path.
        NettyChannelBuilder.forAddress(host, port).keepAliveTime(200, TimeUnit.SECONDS)
    }.usePlaintext()

    return builder
}
