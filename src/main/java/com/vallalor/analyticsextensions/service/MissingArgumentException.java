package com.vallalor.analyticsextensions.service;

import com.vallalor.microservices.status.service.OperationArgumentInvalidException;

/** e.g. a required argument wasn't supplied in the request. */
public final class MissingArgumentException extends OperationArgumentInvalidException {

  /**
   * The builder fixes the validation code to MISSING. The private constructor makes build() the
   * only way to create the exception.
   */
  public static final class Builder extends OperationArgumentInvalidException.Builder<Builder> {

    /** Constructs a builder with the MISSING validation code. */
    public Builder() {
      withValidationCode("MISSING");
    }

    @Override
    public MissingArgumentException build() {
      return new MissingArgumentException(this);
    }
  }

  private MissingArgumentException(Builder builder) {
    super(builder);
  }
}
