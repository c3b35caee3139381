/*
 * User named by site, UUID, username and session id; reading JSON builds an ImmutableUser, whose
 * builder throws IllegalStateException if any of the four is missing.
 */
package com.vallalor.dataprofiling.engine.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.UUID;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableUser.class)
@JsonDeserialize(as = ImmutableUser.class)
@Value.Immutable
public interface User extends Serializable {
    Site site();
    UUID luid();
    String username();
    String sessionId();
}
