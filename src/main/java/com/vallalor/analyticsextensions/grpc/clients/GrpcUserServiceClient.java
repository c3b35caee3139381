/*
 * Looks up the calling user by building a user URI from the site and user ids held in the current
 * gRPC actor context, then fetching that user from the remote user service through a proxy client
 * created per call.
 */
package com.vallalor.analyticsextensions.grpc.clients;

import com.google.protobuf.Message;
import com.vallalor.analyticsextensions.grpc.interfaces.IUserService;
import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.grpc.clientbuilder.ProxyClient;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GrpcUserServiceClient {

    private static final String USER_URI_PATTERN = "sites/%d/users/%d";

    @Autowired
    private ProxyClientFactory m_clientFactory;

    public UserOuterClass.User getAuthenticatedUserFromRequest(Message message) {
        ProtobufActor actor = ActorV1Context.get();
        // Both ids are formatted as decimal integers; for site 3 and user 42 the URI is
        // "sites/3/users/42".
        String uri = String.format(USER_URI_PATTERN, actor.getSiteId(), actor.getUserId());
        IUserService userService = m_clientFactory.createClient(new ProxyClient.Parameters<>(IUserService.class));
        return userService.getUser(uri);
    }

}
