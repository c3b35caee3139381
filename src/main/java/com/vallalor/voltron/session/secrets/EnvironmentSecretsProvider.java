/*
 * Supplies request secrets from a Spring PropertyResolver, reading the property again on every
 * call, so a change in the resolver's values shows up on the next call. The current secret is
 * required, and an absent value fails fast. The previous and pending secrets are passed through as
 * found.
 */
package com.vallalor.voltron.session.secrets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.PropertyResolver;

public class EnvironmentSecretsProvider implements ISecretsProvider {
  private static final Logger logger = LoggerFactory.getLogger(EnvironmentSecretsProvider.class);
  private static final String REQUEST_SECRET_PROPERTY_KEY = "grpc.request.secret";
  private static final String REQUEST_SECRET_PREVIOUS_PROPERTY_KEY = "previous.grpc.request.secret";
  private static final String REQUEST_SECRET_PENDING_PROPERTY_KEY = "pending.grpc.request.secret";

  private final PropertyResolver propertyResolver;

  public EnvironmentSecretsProvider(PropertyResolver env) {
    this.propertyResolver = env;
  }

  @Override
  public String getCurrentSecret() {
    String secret = propertyResolver.getProperty(REQUEST_SECRET_PROPERTY_KEY);
    // An empty string counts as unset, the same as a missing property.
    if (secret == null || secret.isEmpty()) {
      throw new IllegalStateException(
          "Configuration for " + REQUEST_SECRET_PROPERTY_KEY + " is not set");
    }
    return secret;
  }

  @Override
  public String getPreviousSecret() {
    // There is no check here, so an absent property yields null, as the interface's @Nullable
    // allows.
    return propertyResolver.getProperty(REQUEST_SECRET_PREVIOUS_PROPERTY_KEY);
  }

  @Override
  public String getPendingSecret() {
    return propertyResolver.getProperty(REQUEST_SECRET_PENDING_PROPERTY_KEY);
  }
}
