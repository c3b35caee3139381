package com.vallalor.crashreporting.service;

import com.vallalor.microservices.status.service.OperationArgumentInvalidException;

/**
 * A missing argument exception.
 */
public final class MissingArgumentException extends OperationArgumentInvalidException {

  /**
   * The builder for {@link MissingArgumentException}.
   */
  public static final class Builder
      extends OperationArgumentInvalidException.Builder<MissingArgumentException.Builder> {

    /**
     * Initializes a new instance of {@link MissingArgumentException.Builder}.
     */
    public Builder() {
      // Set in the constructor, so every exception built here carries the "MISSING" validation
      // code without the caller supplying it.
      withValidationCode("MISSING");
    }

    /**
     * Builds the {@link MissingArgumentException}.
     */
    @Override
    public MissingArgumentException build() {
      return new MissingArgumentException(this);
    }
  }

  /**
   * Initializes a new instance of {@link MissingArgumentException}.
   */
  private MissingArgumentException(MissingArgumentException.Builder builder) {
    // Private, so instances can only come from the Builder.
    super(builder);
  }
}
