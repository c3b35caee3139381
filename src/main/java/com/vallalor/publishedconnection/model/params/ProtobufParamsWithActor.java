package com.vallalor.publishedconnection.model.params;

import com.google.common.base.Preconditions;
import com.google.protobuf.Message;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;

import java.util.UUID;

import javax.annotation.Nonnull;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Protobuf parameters object base class for any request with an actor context besides the underlying protobuf request
 * as input.
 */
public abstract class ProtobufParamsWithActor<InputT extends Message>
        extends ProtobufParams<InputT> {

    // The actor request context in which the request was initiated
    private final ActorRequestContext actorRequestContext;

    protected ProtobufParamsWithActor(InputT request) {
        super(request);

        // Throws NullPointerException when the request carries no actor context, so no instance
        // exists without one.
        final ProtobufActor actor = Preconditions.checkNotNull(ActorV1Context.get(request));

        // UUID.fromString throws IllegalArgumentException if the actor's site luid is not in UUID
        // form, which also fails construction.
        actorRequestContext =
                ActorRequestContext.newBuilder()
                        .withSiteLuid(UUID.fromString(actor.getSiteLuid()))
                        .build();
    }

    @Nonnull
    public ActorRequestContext getActorRequestContext() {
        return actorRequestContext;
    }

    @Override
    public String toString() {
        // Prints the whole protobuf request along with the actor context.
        return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
                .append("actorRequestContext", actorRequestContext)
                .append("protobufRequest", super.getProtobufRequest())
                .build();
    }
}
