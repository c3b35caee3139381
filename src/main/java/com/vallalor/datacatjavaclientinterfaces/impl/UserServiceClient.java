/*
 * Looks up a user by URI or by LUID through one proxy IUserService client and returns an Optional.
 * No gRPC status codes are inspected here. Only RemoteResourceNotFoundException is treated as "no
 * such user", so any other exception, including an unchecked StatusRuntimeException, passes
 * through to the caller.
 */
package com.vallalor.datacatjavaclientinterfaces.impl;

import com.vallalor.datacatjavaclientinterfaces.IUserService;
import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.microservices.status.client.RemoteResourceNotFoundException;

import java.util.Optional;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UserServiceClient {
    private static final Logger LOGGER = LoggerFactory.getLogger(UserServiceClient.class);

    private final IUserService userService;

    @Autowired
    public UserServiceClient(ProxyClientFactory proxyClientFactory) {
        this.userService = proxyClientFactory.createClient(IUserService.class);
    }

    public Optional<UserOuterClass.User> getUser(String userUri) {
        try {
            final UserOuterClass.User user = userService.getUser(userUri);
            return Optional.of(user);
        } catch (final RemoteResourceNotFoundException nfe) {
            return Optional.empty();
        }
    }

    /**
     * The UUID is sent in its standard string form. A null userLuid throws NullPointerException
     * before any remote call is made.
     */
    public Optional<UserOuterClass.User> getUserByLuid(UUID userLuid) {
        try {
            final UserOuterClass.User user = userService.getUserByLuid(userLuid.toString());
            return Optional.of(user);
        } catch (final RemoteResourceNotFoundException nfe) {
            return Optional.empty();
        }
    }
}
