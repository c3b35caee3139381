package com.vallalor.grpc.channels;

/**
 * A common server configuration interface specifying the behavior for common
 * client-consumable service configuration properties. For example if a particular
 * server is enabled and how it should be configured.
 */
public interface IServerConfiguration {

    /**
     * @return A flag indicating whether or not the given server should be enabled.
     */
    boolean isServiceEnabled(String serviceName);

    /**
     * @return If the service is enabled, returns the number of worker threads the
     * server should use.
     */
    int getThreadCount(String serviceName);

    /**
     * @return If the service is enabled, gets the configured port to bind to.
     */
    int getPort(String serviceName);

    /**
     * @return If the service is enabled, gets the configured max inbound message size
     * in bytes, or a negative value if no limit is configured.
     */
    default int getMaxInboundMessageSize(final String serviceName) {
        // A negative value makes GrpcServerFactory leave the gRPC default inbound message size
        // unchanged.
        return -1;
    }
}
