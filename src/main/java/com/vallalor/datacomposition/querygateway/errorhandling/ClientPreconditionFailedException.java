/*
 * Carries a client-caused precondition failure together with the resource ID and validation code
 * that the status translator copies into an OperationPreconditionFailedException. Callers get a
 * builder from newBuilder(), set these two fields and any base message, description or cause, and
 * then call build(). build() hands the builder to the protected constructor, which reads every
 * field once.
 */
package com.vallalor.datacomposition.querygateway.errorhandling;

public class ClientPreconditionFailedException extends QueryGatewayException {

  public static ClientPreconditionFailedException.Builder newBuilder() {
    return new ClientPreconditionFailedException.Builder();
  }

  private final String resourceId;
  private final String validationCode;

  /**
   * Both fields are copied as they are, so either stays null if its setter was never called.
   */
  protected ClientPreconditionFailedException(ClientPreconditionFailedException.Builder builder) {
    super(builder);
    this.resourceId = builder.resourceId;
    this.validationCode = builder.validationCode;
  }

  public String getResourceId() {
    return resourceId;
  }

  public String getValidationCode() {
    return validationCode;
  }

  public static class Builder extends QueryGatewayException.Builder<ClientPreconditionFailedException.Builder> {

    private String resourceId;
    private String validationCode;

    public ClientPreconditionFailedException.Builder withResourceId(String resourceId) {
      this.resourceId = resourceId;
      return this;
    }

    public ClientPreconditionFailedException.Builder withValidationCode(String validationCode) {
      this.validationCode = validationCode;
      return this;
    }

    @Override
    public ClientPreconditionFailedException build() {
      return new ClientPreconditionFailedException(this);
    }
  }
}
