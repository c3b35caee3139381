/*
 * Marks an invalid argument supplied by a caller; the translator maps it, like
 * IllegalArgumentException, to an argument-invalid status with a client error source.
 */
package com.vallalor.datacomposition.querygateway.errorhandling;

public class ClientSuppliedIllegalArgumentException extends QueryGatewayException {

  public static ClientSuppliedIllegalArgumentException.Builder newBuilder() {
    return new ClientSuppliedIllegalArgumentException.Builder();
  }

  protected ClientSuppliedIllegalArgumentException(ClientSuppliedIllegalArgumentException.Builder builder) {
    super(builder);
  }

  public static class Builder extends QueryGatewayException.Builder<ClientSuppliedIllegalArgumentException.Builder> {

    public Builder() {
      super();
      // This default survives unless a later withMessage passes non-empty text, because the base
      // setter ignores null or empty values.
      this.withMessage("Caller did not provide a valid argument");
    }

    @Override
    public ClientSuppliedIllegalArgumentException build() {
      return new ClientSuppliedIllegalArgumentException(this);
    }
  }
}
