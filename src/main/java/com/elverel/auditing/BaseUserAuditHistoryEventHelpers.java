/*
 * Gives the audit event helpers the app configuration and the feature flag service, and a check on
 * the permission audit flag that subclasses share.
 */
package com.elverel.auditing;

import com.vallalor.core.config.IAppConfig;
import com.vallalor.featureflag.IFeatureFlagService;
import com.elverel.core.FeatureFlags;

/**
 * Base of the audit event helpers: whether the permission audit history is kept
 * (features.PermissionsAuditHistory).
 */
public abstract class BaseUserAuditHistoryEventHelpers {
    protected final IAppConfig m_app;
    protected final IFeatureFlagService m_featureFlagService;

    protected BaseUserAuditHistoryEventHelpers(IAppConfig app, IFeatureFlagService featureFlagService) {
        m_app = app;
        m_featureFlagService = featureFlagService;
    }

    /**
     * Reads the flag through the app configuration; it is checked again on each call rather than
     * cached.
     */
    protected boolean isPermissionsAuditHistoryFlagOn() {
        return FeatureFlags.isFeatureFlagSet(m_app, "PermissionsAuditHistory");
    }
}
