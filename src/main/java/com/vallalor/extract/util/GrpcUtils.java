/*
 * Runs a callable that starts a gRPC call returning a ListenableFuture, and turns its result into
 * a CompletableFuture that carries the caller's MDC. When no actor is bound in the current context
 * and a user is given, it builds a ProtobufActor from the user and runs the callable with it
 * bound. Exceptions thrown by the callable come back as a failed future instead of being thrown.
 */
package com.vallalor.extract.util;

import com.google.common.util.concurrent.ListenableFuture;
import com.vallalor.extract.entity.User;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;

import io.grpc.Context;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;

import org.slf4j.MDC;

public abstract class GrpcUtils {

  /**
   * With no user, no actor is ever added and the callable sees only an actor the context already
   * holds.
   */
  public static <T> CompletableFuture<T> callGrpcAsync(Callable<ListenableFuture<T>> action) {
    return callGrpcAsync(action, null);
  }

  public static <T> CompletableFuture<T> callGrpcAsync(Callable<ListenableFuture<T>> action, User user) {
    Objects.requireNonNull(action, "Action is mandatory");
    ProtobufActor actor = null;
    // An actor that is already bound always wins over the given user.
    if (ActorV1Context.get() == null && user != null) {
      ProtobufActor.Builder builder = ProtobufActor.newBuilder();
      builder.setSiteId(user.getSite().getId()).setSiteLuid(user.getSite().getLuid().toString()).setUserLuid(user.getLuid().toString());
      if (user.getUsername() != null) {
        builder.setUsername(user.getUsername());
      }
      actor = builder.build();
    }
    ProtobufActor pActor = actor;
    try {
      // Taken on the calling thread and passed along with the result.
      Map<String, String> mdc = MDC.getCopyOfContextMap();
      // A forked context keeps the current values but is not cancelled along with the current
      // context.
      Context ctx = Context.current().fork();
      return ctx.call(() -> {
        // Checked again inside the forked context before binding the built actor.
        if (ActorV1Context.get() == null && pActor != null) {
          return CompletableFutureUtils.wrapToCompletableFuture(ActorV1Context.with(pActor).call(action), mdc);
        } else {
          return CompletableFutureUtils.wrapToCompletableFuture(action.call(), mdc);
        }
      });
    } catch (Exception e) {
      return CompletableFuture.failedFuture(e);
    }
  }

}
