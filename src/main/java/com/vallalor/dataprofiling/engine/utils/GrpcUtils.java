package com.vallalor.dataprofiling.engine.utils;

import com.google.common.util.concurrent.ListenableFuture;
import com.vallalor.dataprofiling.engine.model.User;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;

import org.slf4j.MDC;

public abstract class GrpcUtils {
    /**
     *  Calls GRPC method to :
     *  1. Execute the code inside Actor context.
     *  2. Automatically transform ListenableFuture which is an output of a method inside try/catch part of the call
     */
    public static <T> CompletableFuture<T> callGrpcAsync(Callable<ListenableFuture<T>> action, User user){
        // Null arguments throw here instead of producing a failed future.
        Objects.requireNonNull(action, "Action is mandatory");
        Objects.requireNonNull(user, "User is mandatory");

        // Convert user credentials to protobuf actor.
        ProtobufActor.Builder builder = ProtobufActor.newBuilder();
        builder
                .setSiteId(user.site().id())
                .setSiteLuid(user.site().luid().toString())
                .setUserLuid(user.luid().toString())
                .setSessionId(user.sessionId());
        // Protobuf builder setters reject null, so username is set only when present. The other
        // fields must be non-null.
        if(user.username() != null){
            builder.setUsername(user.username());
        }

        ProtobufActor actor  = builder.build();
        return callGrpcAsync(action, actor);
    }

    /**
     *  Calls GRPC method to :
     *  1. Execute the code inside Actor context.
     *  2. Automatically transform ListenableFuture which is an output of a method inside try/catch part of the call
     */
    public static <T> CompletableFuture<T> callGrpcAsync(Callable<ListenableFuture<T>> action, ProtobufActor actor){
        Objects.requireNonNull(action, "Action is mandatory");
        Objects.requireNonNull(actor, "Actor is mandatory");

        // Exceptions thrown while starting the call come back as a failed future, not as a thrown
        // exception.
        try {
            // Map context from the current thread to forward
            final Map<String, String> mdc = MDC.getCopyOfContextMap();

            // If not in actor context yet, execute the code inside the given actor's context
            if (ActorV1Context.get() == null)
                return CompletableFutureUtils.wrapToCompletableFuture(ActorV1Context.with(actor).call(action), mdc);

            // If already in actor context, just execute the code
            return CompletableFutureUtils.wrapToCompletableFuture(action.call(), mdc);
        } catch (Exception e) {
            return CompletableFutureUtils.exceptionalCompletableFuture(e);
        }
    }

}
