package com.elverel.domain.features.activation;

import com.vallalor.core.config.IAppConfig;
import com.elverel.core.FeatureFlags;

import org.springframework.stereotype.Service;

/**
 * A feature is active when its flag (features.NAME) is set to true in the settings.
 */
@Service
public class FeatureActivationService implements IFeatureActivationService {
    private final IAppConfig m_appConfig;

    public FeatureActivationService(IAppConfig appConfig) {
        m_appConfig = appConfig;
    }

    @Override
    public boolean isFeatureActive(String featureName) {
        return FeatureFlags.isFeatureFlagSet(m_appConfig, featureName);
    }
}
