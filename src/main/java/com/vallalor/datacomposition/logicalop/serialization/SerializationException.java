package com.vallalor.datacomposition.logicalop.serialization;

import com.vallalor.datacomposition.logicalop.exceptions.LogicalOpException;

public class SerializationException extends LogicalOpException {

  public static class Builder<T extends Builder<T>> extends LogicalOpException.Builder<T> {

    /**
     * Later null or empty descriptions are ignored, so this stays unless a non-empty one replaces
     * it.
     */
    public Builder() {
      // We may want to override this description programmatically based on the programmatic cause.
      withDescription("Logical Op serialization failed");
    }

    @Override
    public T withDescription(String description) {
      return super.withDescription(description);
    }

    /**
     * Set a custom message to display instead of the description.
     */
    @Override
    public T withMessage(String message) {
      return super.withMessage(message);
    }

    @Override
    public T withCause(Throwable cause) {
      return super.withCause(cause);
    }

    /**
     * @see LogicalOpException.Builder#buildMessage(String)
     */
    @Override
    protected String buildMessage(String description) {
      // Adds nothing to the description, unlike deserialization, which appends XML context.
      return super.buildMessage(description);
    }

    @Override
    public SerializationException build() {
      return new SerializationException(this);
    }

  }

  /**
   * The raw type types chained with* calls as this Builder by erasure, so build returns
   * SerializationException without a type argument.
   */
  public static SerializationException.Builder getBuilder() {
    // Don't change this. There's something special with the generics where we are cheating and
    // using the raw type.
    return new SerializationException.Builder();
  }

  /**
   * Construct a new SerializationException instance from a Builder.
   *
   * @param builder Builder to create a SerializationException
   */
  protected SerializationException(SerializationException.Builder<?> builder) {
    // Carries no extra state; the message is fixed from the builder here.
    super(builder);
  }
}
