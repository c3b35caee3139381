package com.vallalor.grpc.context.v1;

import com.vallalor.microservices.common.v1.Actor;
import com.vallalor.microservices.context.v1.IActor;

/**
 * A class backed by the protobuf definition of the actor message.
 *
 */
public class ProtobufActor implements IActor {

  /**
   * Every getter delegates to the protobuf message, whose getters never return null. Unset strings
   * read as "" and unset ints as 0.
   */
  private Actor m_actor;

  /**
   * Construct from the pb representation of the actor
   * @param actor from protobuf definition s.t {@link com.vallalor.microservices.common.v1.Actor}
   */
  public ProtobufActor(Actor actor) {
    // The message is kept as given, and getWireFormat returns this same instance. Protobuf
    // messages are immutable, so sharing it cannot change this actor.
    m_actor = actor;
  }

  /**
   * <p>Not for general use.  These ones here just allow manual deserialization if needed.</p>
   * @param builder Serialization helper.
   */
  private ProtobufActor(Builder builder) {
    // The builder's current state is captured at this point. Later setter calls on the builder do
    // not affect this actor.
    m_actor = builder.buildActor();
  }

  /** {@inheritDoc} */
  @Override
  public int getUserId() {
    return m_actor.getUserId();
  }

  /** {@inheritDoc} */
  @Override
  public String getUserLuid() {
    return m_actor.getUserLuid();
  }

  /** {@inheritDoc} */
  @Override
  public int getSiteId() {
    return m_actor.getSiteId();
  }

  /** {@inheritDoc} */
  @Override
  public String getSiteLuid() {
    return m_actor.getSiteLuid();
  }

  /** {@inheritDoc} */
  @Override
  public String getSessionId() {
    return m_actor.getSessionId();
  }

  /** {@inheritDoc} */
  @Override
  public String getUsername() {
    return m_actor.getUsername();
  }

  /**
   * Get the gRPC format actor.
   *
   * @return the grpc wire format Actor definition.
   */
  public Actor getWireFormat() {
    return m_actor;
  }

  /**
   * Starts building a new {@link ProtobufActor}.
   * @return  Specialized ProtobufActor builder.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /** Helper builder for serialization formats. */
  public static final class Builder {
    /**
     * Each Builder owns one Actor.Builder. build may be called repeatedly, and each call yields a
     * new actor holding the values set so far.
     */
    private Actor.Builder m_builder = Actor.newBuilder();

    /**
     * <p>Not for general use.  These ones here just allow manual deserialization if needed.</p>
     * Use {@link ProtobufActor#newBuilder()} instead.
     */
    private Builder() { }

    /**
     * <p>Not for general use.  These ones here just allow manual deserialization if needed.</p>
     */
    public ProtobufActor build() {
      // Goes through the private constructor, which builds the wire message from this builder.
      return new ProtobufActor(this);
    }

    /**
     * <p>Not for general use.  These ones here just allow manual deserialization if needed.</p>
     * Builder exports.
     */
    public Actor buildActor() {
      // Each call builds a new Actor from the current values; the builder stays usable afterward.
      return m_builder.build();
    }

    /**
     * <p>Not for general use.  These ones here just allow manual deserialization if needed.</p>
     */
    public Builder setUserId(int value) {
      m_builder.setUserId(value);
      return this;
    }

    /**
     * <p>Not for general use.  These ones here just allow manual deserialization if needed.</p>
     */
    public int getUserId() {
      // This reads the builder's current value; it is 0 if the value was never set.
      return m_builder.getUserId();
    }

    /**
     * <p>Not for general use.  These ones here just allow manual deserialization if needed.</p>
     */
    public Builder setUserLuid(String value) {
      // Protobuf string setters throw on null, so passing null here fails immediately instead of
      // clearing the field.
      m_builder.setUserLuid(value);
      return this;
    }

    /**
     * <p>Not for general use.  These ones here just allow manual deserialization if needed.</p>
     */
    public String getUserLuid() {
      // This reads the builder's current value; it is "" if the value was never set.
      return m_builder.getUserLuid();
    }

    /**
     * <p>Not for general use.  These ones here just allow manual deserialization if needed.</p>
     */
    public Builder setSiteId(int value) {
      m_builder.setSiteId(value);
      return this;
    }

    /**
     * <p>Not for general use.  These ones here just allow manual deserialization if needed.</p>
     */
    public int getSiteId() {
      return m_builder.getSiteId();
    }

    /**
     * <p>Not for general use.  These ones here just allow manual deserialization if needed.</p>
     */
    public Builder setSiteLuid(String value) {
      m_builder.setSiteLuid(value);
      return this;
    }

    /**
     * <p>Not for general use.  These ones here just allow manual deserialization if needed.</p>
     */
    public String getSiteLuid() {
      return m_builder.getSiteLuid();
    }

    /**
     * <p>Not for general use.  These ones here just allow manual deserialization if needed.</p>
     */
    public Builder setSessionId(String value) {
      m_builder.setSessionId(value);
      return this;
    }

    /**
     * <p>Not for general use.  These ones here just allow manual deserialization if needed.</p>
     */
    public String getSessionId() {
      return m_builder.getSessionId();
    }

    /**
     * <p>Not for general use.  These ones here just allow manual deserialization if needed.</p>
     */
    public Builder setUsername(String value) {
      m_builder.setUsername(value);
      return this;
    }

    /**
     * <p>Not for general use.  These ones here just allow manual deserialization if needed.</p>
     */
    public String getUsername() {
      return m_builder.getUsername();
    }
  }
}
