/*
 * Signals that a client asked for a resource that does not exist, and keeps the resource ID that
 * the status translator forwards into a ResourceNotFoundException. It is built only through its
 * Builder, whose build() passes itself to the protected constructor.
 */
package com.vallalor.datacomposition.querygateway.errorhandling;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClientRequestedResourceNotFoundException extends QueryGatewayException {

  private static final Logger LOGGER = LoggerFactory.getLogger(ClientRequestedResourceNotFoundException.class);

  public static ClientRequestedResourceNotFoundException.Builder newBuilder() {
    return new ClientRequestedResourceNotFoundException.Builder();
  }

  private final String resourceId;

  protected ClientRequestedResourceNotFoundException(ClientRequestedResourceNotFoundException.Builder builder) {
    super(builder);
    this.resourceId = builder.resourceId;

    // A missing ID does not stop construction; it only logs a warning, so getResourceId() can
    // still return null to the translator.
    if (this.resourceId == null)
      LOGGER.warn(ClientRequestedResourceNotFoundException.class.getSimpleName() + " built without a resource ID");
  }

  public String getResourceId() {
    return resourceId;
  }

  public static class Builder extends QueryGatewayException.Builder<ClientRequestedResourceNotFoundException.Builder> {

    private String resourceId;

    public ClientRequestedResourceNotFoundException.Builder withResourceId(String resourceId) {
      this.resourceId = resourceId;
      return this;
    }

    @Override
    public ClientRequestedResourceNotFoundException build() {
      return new ClientRequestedResourceNotFoundException(this);
    }
  }
}
