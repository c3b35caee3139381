/*
 * Fetches the user who made an incoming gRPC request. The site and user ids are read from the
 * actor context attached to the protobuf message, turned into a user URI, and sent to the user
 * service through a proxy client.
 */
package com.vallalor.extensions.referencedextensions.grpc.clients;

import com.google.protobuf.Message;
import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.domain.content.v1.UserServiceOuterClass;
import com.vallalor.extensions.referencedextensions.grpc.interfaces.IUserService;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GrpcUserServiceClient {
  private static final Logger S_LOGGER = LoggerFactory.getLogger(GrpcUserServiceClient.class);

  /**
   * Field injection; the field is null until Spring has wired the bean.
   */
  @Autowired ProxyClientFactory m_clientFactory;

  public UserOuterClass.User getAuthenticatedUserFromRequest(Message message) {
    S_LOGGER.debug("Attempting to get authenticated user from request");

    // The actor comes from the context bound to this message, not from the message's fields.
    ProtobufActor actor = ActorV1Context.get(message);

    // A new proxy client is created on each call rather than cached.
    IUserService userService = m_clientFactory.createClient(IUserService.class);
    // Uses the numeric ids, not the luids; for example site 3 and user 42 give "sites/3/users/42".
    String uri = String.format("sites/%d/users/%d", actor.getSiteId(), actor.getUserId());

    UserServiceOuterClass.GetUserRequest request = UserServiceOuterClass.GetUserRequest.newBuilder().setUri(uri).build();
    // Logs the names and luids at info level, while the request itself is built from the numeric
    // ids.
    S_LOGGER.info("Making getUser request for user with name: {}, luid: {}, and siteLuid: {} to uri: {}", actor.getUsername(), actor.getUserLuid(), actor.getSiteLuid(), uri);

    return userService.getUser(request);
  }
}
