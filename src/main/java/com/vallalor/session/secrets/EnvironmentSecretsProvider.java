/*
 * Reads request secrets from Spring properties under three fixed keys: current, previous and
 * pending. The current secret is required, and every call fails fast when it is missing or empty.
 * The previous and pending secrets are returned as-is and may be null.
 */
package com.vallalor.session.secrets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.PropertyResolver;

public class EnvironmentSecretsProvider implements ISecretsProvider {

    private static final Logger logger = LoggerFactory.getLogger(EnvironmentSecretsProvider.class);

    private static final String REQUEST_SECRET_PROPERTY_KEY = "grpc.request.secret";
    private static final String REQUEST_SECRET_PREVIOUS_PROPERTY_KEY = "previous.grpc.request.secret";
    private static final String REQUEST_SECRET_PENDING_PROPERTY_KEY = "pending.grpc.request.secret";

    private final PropertyResolver propertyResolver;

    public EnvironmentSecretsProvider(PropertyResolver propertyResolver) {
        this.propertyResolver = propertyResolver;
    }

    @Override
    public String getCurrentSecret() {
        final String secret = propertyResolver.getProperty(REQUEST_SECRET_PROPERTY_KEY);
        // An empty value counts as unset, so a blank property raises IllegalStateException instead
        // of yielding an empty secret.
        if (secret == null || secret.isEmpty()) {
            throw new IllegalStateException("Configuration for " + REQUEST_SECRET_PROPERTY_KEY + " is not set");
        }
        return secret;
    }

    @Override
    public String getPreviousSecret() {
        // No check here: an unresolvable property yields null, which the interface allows.
        return propertyResolver.getProperty(REQUEST_SECRET_PREVIOUS_PROPERTY_KEY);
    }

    @Override
    public String getPendingSecret() {
        return propertyResolver.getProperty(REQUEST_SECRET_PENDING_PROPERTY_KEY);
    }
}
