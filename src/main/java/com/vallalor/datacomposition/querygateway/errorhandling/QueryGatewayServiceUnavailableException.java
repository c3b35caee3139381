/*
 * Signals that the gateway cannot take a request right now; the translator turns it into a
 * ServiceUnavailableException with a system error source.
 */
package com.vallalor.datacomposition.querygateway.errorhandling;

public class QueryGatewayServiceUnavailableException extends QueryGatewayException {

  public static QueryGatewayServiceUnavailableException.Builder newBuilder() {
    return new QueryGatewayServiceUnavailableException.Builder();
  }

  protected QueryGatewayServiceUnavailableException(QueryGatewayServiceUnavailableException.Builder builder) {
    super(builder);
  }

  public static class Builder extends QueryGatewayException.Builder<QueryGatewayServiceUnavailableException.Builder> {

    public Builder() {
      super();
      // Default text; a later non-empty withMessage call replaces it.
      this.withMessage("Server is busy. Please try again later.");
    }

    @Override
    public QueryGatewayServiceUnavailableException build() {
      return new QueryGatewayServiceUnavailableException(this);
    }
  }
}
