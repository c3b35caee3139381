package com.vallalor.grpc.context.v1;

import com.google.protobuf.Message;
import com.vallalor.grpc.interceptors.context.IContextProvider;
import com.vallalor.grpc.interceptors.context.RequestContextLookup;
import com.vallalor.microservices.common.v1.Actor;

import io.grpc.Context;
import io.grpc.Metadata;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Logic to propagate the gRPC wireformat actor throughout an application.
 */
@Component
public class ActorV1Context implements IContextProvider {
  /**
   * The actor is stored both parsed and serialized, so writeToHeaders can forward the original
   * bytes without serializing again.
   */
  private static final Context.Key<Actor> ACTOR_KEY = Context.key("actor-v1");
  private static final Context.Key<byte[]> SERIALIZED_ACTOR_KEY = Context.key("actor-v1-serialized");
  /**
   * gRPC requires binary metadata keys to end in "-bin"; such values are carried as raw bytes.
   */
  private static final Metadata.Key<byte[]> HEADER_KEY = Metadata.Key.of("tableau-actor-v1-bin", Metadata.BINARY_BYTE_MARSHALLER);
  private static final Logger LOGGER = LoggerFactory.getLogger(ActorV1Context.class);

  /**
   * Get the actor from an arbitrary proto message in the call chain
   *
   * @param message grpc compatible protobuf message
   * @return the actor, or null if none could be found in the context looked up for the message.
   */
  public static ProtobufActor get(Message message) {
    return get(RequestContextLookup.get(message));
  }

  /**
   * Get actor from given context.
   *
   * @param context The context instance.
   * @return the actor, or null if the context is null or holds no actor.
   */
  public static ProtobufActor get(Context context) {
    if (context != null) {
      Actor actor = ACTOR_KEY.get(context);
      if (actor != null) {
        return new ProtobufActor(actor);
      }
    }

    return null;
  }

  /**
   * Get the actor from the current context.
   *
   * @return the actor, or null if the current context holds no actor.
   */
  public static ProtobufActor get() {
    return get(Context.current());
  }

  /**
   * Get the actor from gRPC headers.
   *
   * @param headers Raw metadata headers.
   * @return the actor, or null if the header is missing or cannot be parsed.
   */
  public static ProtobufActor get(Metadata headers) {
    // Unlike readFromHeaders, a parse failure here is logged and yields null instead of throwing.
    byte[] serializedActor = headers.get(HEADER_KEY);
    if (serializedActor != null) {
      try {
        Actor actor = Actor.parseFrom(serializedActor);
        return new ProtobufActor(actor);
      } catch (IOException ioe) {
        LOGGER.error("Exception parsing actor from headers", ioe);
      }
    }
    return null;
  }

  /**
   * Put the actor context into a grpc context.
   *
   * @param protobufActor The actor implementation as a gRPC wire format.
   * @return the grpc context with stored user allocated info/properties.
   */
  public static Context with(ProtobufActor protobufActor) {
    // The returned context is not attached; the caller must attach it or run code within it for
    // get() and writeToHeaders to see the actor.
    Context context = Context.current();
    Actor actor = protobufActor.getWireFormat();
    // Both keys are set together, so get and writeToHeaders see the same actor.
    return context.withValues(ACTOR_KEY, actor, SERIALIZED_ACTOR_KEY, actor.toByteArray());
  }

  /**
   * Extract actor from incoming request headers.
   *
   * @param headers The incoming grpc metadata/request headers.
   * @param parentContext The request context.
   * @return A new context instance with user information embedded.
   * @throws IOException Thrown when a serialized actor is not readable.
   */
  @Override
  public Context readFromHeaders(Metadata headers, Context parentContext) throws IOException {
    byte[] serializedActor = headers.get(HEADER_KEY);
    // A missing header returns the parent context unchanged. A malformed header throws, because
    // protobuf's parse exception is an IOException.
    if (serializedActor != null) {
      // The received bytes are stored unchanged, so the header forwarded downstream is
      // byte-identical to the one that arrived.
      return parentContext.withValues(
        ACTOR_KEY,
        Actor.parseFrom(serializedActor),
        SERIALIZED_ACTOR_KEY,
        serializedActor
      );
    }
    return parentContext;
  }

  /**
   * Write a previously-extracted actor to outgoing request headers
   *
   * @param headers Outgoing grpc metadata/request headers.
   */
  @Override
  public void writeToHeaders(Metadata headers) {
    // This reads the current context, so only an actor placed there by readFromHeaders or with()
    // is forwarded. Without one, no header is written.
    byte[] serializedActor = SERIALIZED_ACTOR_KEY.get();
    if (serializedActor != null) {
      headers.put(HEADER_KEY, serializedActor);
    }
  }
}
