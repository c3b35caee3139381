package com.elverel.domain.features.activation;

/**
 * Whether a feature of the server is switched on.
 */
public interface IFeatureActivationService {
    boolean isFeatureActive(String featureName);
}
