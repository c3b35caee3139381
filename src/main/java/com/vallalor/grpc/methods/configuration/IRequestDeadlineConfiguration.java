package com.vallalor.grpc.methods.configuration;

import java.time.Duration;

import javax.annotation.Nullable;

/**
 * Fetch the default deadline configured for a method in a gRPC service
 */
public interface IRequestDeadlineConfiguration
{
    /**
     * Returns the deadline as a Duration to apply to the method
     *
     * @param serviceName The name of the gRPC service including its proto package
     * @param methodName The name of the gRPC method
     * @return - Null if the deadline should not be applied,
     *         - A Duration if the deadline should be enforced.
     */
    @Nullable
    Duration getDeadlineDurationForMethod(@Nullable final String serviceName, @Nullable final String methodName);
}
