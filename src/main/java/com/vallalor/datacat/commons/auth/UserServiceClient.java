/*
 * Fetches a user by URI through a proxy IUserService client, running each call through
 * GrpcClientUtils.callWithRetry with the injected GrpcClientConfig.
 */
package com.vallalor.datacat.commons.auth;

import com.vallalor.datacat.commons.client.GrpcClientConfig;
import com.vallalor.datacat.commons.client.GrpcClientUtils;
import com.vallalor.datacatjavaclientinterfaces.IUserService;
import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.microservices.status.client.RemoteResourceNotFoundException;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UserServiceClient {

    private final IUserService userService;
    private final GrpcClientConfig grpcClientConfig;

    @Autowired
    public UserServiceClient(
            final ProxyClientFactory proxyClientFactory,
            final GrpcClientConfig grpcClientConfig
    ) {
        // The proxy is created once, at construction, and reused for every lookup.
        this.userService = proxyClientFactory.createClient(IUserService.class);
        this.grpcClientConfig = grpcClientConfig;
    }

    /**
     * Only RemoteResourceNotFoundException becomes an empty Optional; any other exception from the
     * retried call reaches the caller unchanged.
     */
    public Optional<UserOuterClass.User> getUser(final String userUri) {
        try {
            final UserOuterClass.User user = GrpcClientUtils.callWithRetry(
                    () -> this.userService.getUser(userUri),
                    grpcClientConfig
            );

            return Optional.of(user);
        } catch (final RemoteResourceNotFoundException notFoundException) {
            return Optional.empty();
        }
    }
}
