/*
 * Fails authentication unless an actor is available and both its site and user LUIDs parse as
 * UUIDs. The actor comes from the override when one is set, otherwise from the request context.
 */
package com.vallalor.publishedconnection.grpc.validation.rules;

import com.google.protobuf.Message;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.microservices.context.v1.IActor;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationUnauthenticatedException;

import java.util.UUID;

/**
 * Validates the actor attached to the request message or pulled from the actor override.
 */
public class HasValidActorRule implements Rule {

    private IActor actorOverride;

    /**
     * Returns this so the setter can be chained when the rule is built as a prerequisite.
     */
    public HasValidActorRule setActorOverride(IActor actorOverride) {
        this.actorOverride = actorOverride;
        return this;
    }

    @Override
    public void validate(final Message request) {
        // A non-null override wins even when the request carries its own actor.
        IActor actor = (actorOverride != null) ? actorOverride : ActorV1Context.get(request);

        if (actor == null) {
            throw new OperationUnauthenticatedException.Builder()
                    .withErrorSource(ErrorSource.Client)
                    .withMessage("Actor is missing from request.")
                    .build();
        } else {
            // The site is checked before the user, so an actor with both LUIDs bad reports only
            // the site. Only IllegalArgumentException is caught; for example, "x" yields "Actor
            // has invalid site LUID: x".
            try {
                UUID.fromString(actor.getSiteLuid());
            } catch (IllegalArgumentException e) {
                throw new OperationUnauthenticatedException.Builder()
                        .withErrorSource(ErrorSource.Client)
                        .withMessage("Actor has invalid site LUID: " + actor.getSiteLuid())
                        .withCause(e)
                        .build();
            }

            try {
                UUID.fromString(actor.getUserLuid());
            } catch (IllegalArgumentException e) {
                throw new OperationUnauthenticatedException.Builder()
                        .withErrorSource(ErrorSource.Client)
                        .withMessage("Actor has invalid user LUID: " + actor.getUserLuid())
                        .withCause(e)
                        .build();
            }
        }
    }
}
