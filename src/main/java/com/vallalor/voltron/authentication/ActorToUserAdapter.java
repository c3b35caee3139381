/*
 * Builds a User from authentication attributes that earlier request handling placed on the
 * request. A true AUTH_SHARED_KEY flag yields a cross-site user with no ids and the default empty
 * capability set. An AUTH_ACTOR Actor yields a site-scoped user whose ids come from the actor.
 * That user's capabilities are fetched from the provider inside an ActorV1Context built from the
 * actor.
 */
package com.vallalor.voltron.authentication;

import com.google.common.collect.ImmutableSet;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.microservices.common.v1.Actor;
import com.vallalor.voltron.capabilities.IProvideCapabilities;
import com.vallalor.voltron.capabilities.LocalCapabilitiesProvider;
import com.vallalor.voltron.types.annotations.RequiredCapability;

import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActorToUserAdapter implements IAdaptAuthenticationAttributeToUser {
  private static Logger LOGGER = LoggerFactory.getLogger(ActorToUserAdapter.class);

  /**
   * The concrete type of this provider also decides whether the admin request parameters are
   * honoured.
   */
  private final IProvideCapabilities capabilitiesProvider;

  public ActorToUserAdapter(IProvideCapabilities capabilitiesProvider) {
    this.capabilitiesProvider = capabilitiesProvider;
  }

  public boolean canAdapt(HttpServletRequest request) {
    boolean hasActor = request.getAttribute("AUTH_ACTOR") instanceof Actor;
    return isSharedKeyAuth(request) || hasActor;
  }

  public User adapt(HttpServletRequest request) {
    if (!canAdapt(request)) {
      throw new IllegalArgumentException("Cannot adapt request attributes to User");
    }
    // Shared key is checked first, so when both attributes are present the Actor is ignored.
    if (isSharedKeyAuth(request)) {
      return new User.Builder()
              .withCrossSiteScope(true)
              .build();
    } else {
      Actor actor = (Actor) request.getAttribute("AUTH_ACTOR");
      // The capability token is ADMIN_TOKEN when hasAdminUserInParams allows it, and the actor's
      // user luid otherwise.
      User.Builder builder = new User.Builder()
              .withUserId(String.valueOf(actor.getUserId()))
              .withUserLuid(actor.getUserLuid())
              .withSiteId(String.valueOf(actor.getSiteId()))
              .withSiteLuid(actor.getSiteLuid())
              .withCrossSiteScope(false)
              .withCapabilities(getUserCapabilities(hasAdminUserInParams(request) ? LocalCapabilitiesProvider.ADMIN_TOKEN :  actor.getUserLuid(), actor));
      return builder.build();
    }
  }

  private boolean isSharedKeyAuth(HttpServletRequest request) {
    Object sharedKeyAttribute = request.getAttribute("AUTH_SHARED_KEY");
    // Only a Boolean true counts. A missing attribute, or one of any other type such as the string
    // "true", gives false.
    if (sharedKeyAttribute instanceof Boolean) {
      return (boolean) sharedKeyAttribute;
    }
    return false;
  }

  private boolean hasAdminUserInParams(HttpServletRequest request) {
    // Admin parameters take effect only with LocalCapabilitiesProvider. Both keys must be present,
    // whatever their values: ?user=a&admin= qualifies, but ?admin=1 alone does not.
    if (!(capabilitiesProvider instanceof LocalCapabilitiesProvider)) {
      return false;
    }
    return request.getParameterMap().containsKey("user") && request.getParameterMap().containsKey("admin");
  }

  private ImmutableSet<RequiredCapability> getUserCapabilities(String userIdToken, Actor actor) {
    // If the provider throws, or returns null so that ImmutableSet.copyOf throws, the error is
    // logged and the user gets no capabilities.
    try {
      Set<RequiredCapability> requiredCapabilitySet = ActorV1Context.with(new ProtobufActor(actor)).call(() -> capabilitiesProvider.getUserCapabilities(userIdToken));
      return ImmutableSet.copyOf(requiredCapabilitySet);
    } catch (Exception e) {
      LOGGER.error("capabilities provider call threw exception, assuming no user capabilities", e);
      return ImmutableSet.of();
    }
  }

}
