/*
 * Health check for a gRPC service that calls the standard gRPC health-check service over a channel
 * from a shared cache. A call that fails with UNAVAILABLE passes that channel to the cache's
 * closeChannel before the error is rethrown. A reply other than SERVING is also turned into an
 * exception.
 */
package com.vallalor.voltron.health;

import com.vallalor.grpc.channels.ChannelCache;

import io.grpc.Channel;
import io.grpc.Context;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.health.v1.HealthCheckRequest;
import io.grpc.health.v1.HealthCheckResponse;
import io.grpc.health.v1.HealthGrpc;

import java.util.concurrent.TimeUnit;

public class GrpcServiceHealthCheck implements IServiceCheck{
    private String serviceName;
    private ChannelCache channelCache;

    public GrpcServiceHealthCheck(String serviceName, ChannelCache channelCache) {
        this.serviceName = serviceName;
        this.channelCache = channelCache;
    }

    @Override
    public void ping() throws Exception {
        Channel channel = channelCache.getOrCreateChannel(serviceName, false);
        HealthCheckResponse healthCheckResponse;

        try {
            // Blocking call limited to two seconds. The request names no service, which under the
            // gRPC health protocol asks about the server as a whole.
            healthCheckResponse = Context.current().call(
                    () -> HealthGrpc.newBlockingStub(channel).withDeadlineAfter(2, TimeUnit.SECONDS)
                            .check(HealthCheckRequest.newBuilder().build()));
        }
        catch (StatusRuntimeException e) {
            // Only UNAVAILABLE closes the channel; other codes, such as DEADLINE_EXCEEDED, leave
            // it cached. The exception is rethrown in both cases.
            if(e.getStatus().getCode().equals(Status.Code.UNAVAILABLE))
            {
                channelCache.closeChannel(serviceName, channel);
            }

            throw e;
        }
        // NOT_SERVING, UNKNOWN and any other non-SERVING status fail the check, with the status in
        // the message.
        if (!healthCheckResponse.getStatus().equals(HealthCheckResponse.ServingStatus.SERVING)) {
            throw new Exception(new StringBuilder("Could not connect to service: ").append(serviceName).append(". ").append("ServingStatus: ").append(healthCheckResponse.getStatus()).toString());
        }
    }

    @Override
    public String getName() {
        return serviceName;
    }
}
