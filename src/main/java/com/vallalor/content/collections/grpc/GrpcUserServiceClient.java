/*
 * Looks up users through a gRPC user service proxy created once in the constructor. Two lookups,
 * by user LUID or by a site/user URI, ask the service not to apply site visibility. The third
 * builds an actor from the current user's info and makes the URI lookup inside that actor's
 * context with site visibility on, so the result depends on who is asking.
 */
package com.vallalor.content.collections.grpc;

import com.vallalor.content.collections.service.UserInfo;
import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.domain.content.v1.UserServiceOuterClass;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * gRPC Client for getting users.
 *
 */
@Component
public class GrpcUserServiceClient {
    private final ProxyClientFactory clientFactory;
    private final IUserService userService;

    @Autowired
    public GrpcUserServiceClient(ProxyClientFactory clientFactory) {
        this.clientFactory = clientFactory;
        userService = clientFactory.createClient(IUserService.class);
    }

    public UserOuterClass.User getUser(String userLuid) {
        UserServiceOuterClass.GetUserByLuidRequest request = UserServiceOuterClass.GetUserByLuidRequest.newBuilder().setUserLuid(userLuid).setUseSiteVisibility(false).build();
        return userService.getUserByLuid(request);
    }

    public UserOuterClass.User getUserById(String siteId, String userId) {
        // Builds a resource path, for example sites/12/users/34 from siteId 12 and userId 34.
        final String userUri = "sites/" + siteId + "/users/" + userId;
        UserServiceOuterClass.GetUserRequest request = UserServiceOuterClass.GetUserRequest.newBuilder().setUri(userUri).setUseSiteVisibility(false).build();
        return userService.getUser(request);
    }

    public UserOuterClass.User getUserByIdWithUserVisibility(String siteId, String requestedUserId, UserInfo currentUserInfo) {
        // Both ids must be decimal integers, or parseInt throws NumberFormatException before any
        // remote call.
        final int siteIdInt = Integer.parseInt(siteId);
        final int currentUserIdInt = Integer.parseInt(currentUserInfo.getUserId());
        // Keeps the text before the single '|' in the token and throws IllegalArgumentException
        // unless there is exactly one separator with text on both sides.
        final String sessionId = GrpcUtils.getSessionIdFromSessionToken(currentUserInfo.getSessionToken());
        final ProtobufActor actor = ProtobufActor
            .newBuilder()
            .setUserId(currentUserIdInt)
            .setSiteId(siteIdInt)
            .setUserLuid(currentUserInfo.getUserLuid())
            .setSiteLuid(currentUserInfo.getSiteLuid())
            .setSessionId(sessionId)
            .setUsername(currentUserInfo.getUserName())
            .build();
        final String userUri = "sites/" + siteId + "/users/" + requestedUserId;
        UserServiceOuterClass.GetUserRequest request = UserServiceOuterClass.GetUserRequest.newBuilder().setUri(userUri).setUseSiteVisibility(true).build();
        try {
            return ActorV1Context.with(actor).call(() -> userService.getUser(request));
        } catch (Exception e) {
            // Every exception from the call, checked or not, is rethrown as a RuntimeException
            // that carries only the message text.
            throw new RuntimeException(e.getMessage());
        }
    }
}
