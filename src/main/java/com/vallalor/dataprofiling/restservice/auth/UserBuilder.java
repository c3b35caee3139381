/*
 * Builds the engine's User from the session of a signed-in request.
 */
package com.vallalor.dataprofiling.restservice.auth;

import com.vallalor.dataprofiling.engine.model.ImmutableSite;
import com.vallalor.dataprofiling.engine.model.ImmutableUser;
import com.vallalor.dataprofiling.engine.model.User;
import com.vallalor.voltron.session.SessionModel;

import java.util.UUID;

import org.immutables.value.Value;

/**
 * Makes the engine's user out of the session of a signed-in request.
 */
@Value.Immutable
public abstract class UserBuilder {
  public abstract SessionModel sessionModel();

  public User buildUser() {
    SessionModel session = sessionModel();
    // Integer.parseInt and UUID.fromString throw on a site id or luid in any other form, so a
    // malformed session fails here instead of giving a partial user. The session id keeps only the
    // text before the first '|'.
    return ImmutableUser.builder()
        .site(ImmutableSite.builder()
            .id(Integer.parseInt(session.getSiteId()))
            .luid(UUID.fromString(session.getSiteLuid()))
            .build())
        .luid(UUID.fromString(session.getUserLuid()))
        .username(session.getUserName())
        .sessionId(AuthUtils.getUniqueSessionIdFromWorkgroupSessionId(session.getSessionToken()))
        .build();
  }
}
