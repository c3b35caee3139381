/*
 * Wraps a failure from calling the query service and records which party the failure is blamed on.
 * Both the exception classifier and the status translator switch on getErrorSource() to choose
 * their result.
 */
package com.vallalor.datacomposition.querygateway.errorhandling;

public class MinervaClientException extends QueryGatewayException {

  public static MinervaClientException.Builder newBuilder() {
    return new MinervaClientException.Builder();
  }

  // Who is responsible for the failure; drives how the error is reported to callers
  public enum ErrorSource
  {
    Client,
    Configuration,
    NeedsClassification,
    System
  }

  private ErrorSource errorSource;

  protected MinervaClientException(MinervaClientException.Builder builder) {
    super(builder);
    this.errorSource = builder.errorSource;
  }

  public ErrorSource getErrorSource()
  {
    return this.errorSource;
  }

  public static class Builder extends QueryGatewayException.Builder<MinervaClientException.Builder> {

    /**
     * Defaults to NeedsClassification, so without withErrorSource the translator reports an
     * unknown-error status and the classifier reports NeedsClassification.
     */
    private ErrorSource errorSource = ErrorSource.NeedsClassification;

    public Builder() {
      super();
      this.withMessage("Problem calling query service.");
    }

    public Builder withErrorSource(final ErrorSource errorSource)
    {
      this.errorSource = errorSource;
      return this;
    }

    @Override
    public MinervaClientException build() {
      return new MinervaClientException(this);
    }
  }
}
