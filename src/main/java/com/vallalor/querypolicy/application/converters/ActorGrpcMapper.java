/*
 * Builds the application Actor from a protobuf actor message, parsing the user and site
 * identifiers into UUIDs and copying the remaining fields.
 */
package com.vallalor.querypolicy.application.converters;

import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.querypolicy.application.Actor;

import java.util.UUID;

public class ActorGrpcMapper {

    private ActorGrpcMapper() {}

    public static Actor mapActor(ProtobufActor from) {
        // UUID.fromString throws IllegalArgumentException if either identifier string is not a
        // valid UUID.
        Actor to = new Actor(
            UUID.fromString(from.getUserLuid()),
            UUID.fromString(from.getSiteLuid()),
            from.getSiteId(),
            from.getUsername(),
            from.getSessionId());
        return to;
    }
}
