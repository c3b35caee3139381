/*
 * Turns flag reads into yes/no decisions for the site isolation code, and every check returns
 * false when the flag service is null. Every check except the two populate checks also requires
 * the main site isolation flag. For the same flag values, isAspectRunningEnabled and
 * isTransactionManagerEnabled are never both true, and with the main flag on exactly one of them
 * is. This selects whether the aspect or the transaction manager applies the state.
 */
package com.vallalor.siteisolation;

import com.vallalor.featureflag.IFeatureFlagService;

class SiteIsolationFeatureFlagChecker {
    public static boolean isFeatureFlagEnabled(IFeatureFlagService featureFlagService) {
        return isFeatureFlagServiceAvailable(featureFlagService) &&
               featureFlagService.isEnabledForServer(SiteIsolationConstants.SITE_ISOLATION_FEATURE_FLAG);
    }

    private static boolean isFeatureFlagServiceAvailable(IFeatureFlagService featureFlagService) {
        return featureFlagService != null;
    }

    public static boolean isAspectRunningEnabled(IFeatureFlagService featureFlagService) {
        return isFeatureFlagEnabled(featureFlagService) &&
               featureFlagService.isEnabledForServer(SiteIsolationConstants.SITE_ISOLATION_ASPECT_FEATURE_FLAG);
    }

    public static boolean isTransactionManagerEnabled(IFeatureFlagService featureFlagService) {
        return isFeatureFlagEnabled(featureFlagService) &&
               !featureFlagService.isEnabledForServer(SiteIsolationConstants.SITE_ISOLATION_ASPECT_FEATURE_FLAG);
    }
    
    /**
     * Needs only the service, not the main flag, so this decision and isPopulateSiteIdEnabled
     * stand apart from whether isolation is on.
     */
    public static boolean isPopulateSiteLuidEnabled(IFeatureFlagService featureFlagService) {
        return isFeatureFlagServiceAvailable(featureFlagService) &&
               featureFlagService.isEnabledForServer(SiteIsolationConstants.POPULATE_SITE_LUID_FEATURE_FLAG);
    }

    public static boolean isPopulateSiteIdEnabled(IFeatureFlagService featureFlagService) {
        return isFeatureFlagServiceAvailable(featureFlagService) &&
               featureFlagService.isEnabledForServer(SiteIsolationConstants.POPULATE_SITE_ID_FEATURE_FLAG);
    }

    public static boolean isPerformanceMonitoringEnabled(IFeatureFlagService featureFlagService) {
        return isFeatureFlagEnabled(featureFlagService) &&
                featureFlagService.isEnabledForServer(SiteIsolationConstants.PERFORMANCE_MONITORING_FEATURE_FLAG);
    }

    public static boolean isLoggingPRLSExecutionTimesEnabled(IFeatureFlagService featureFlagService) {
        return isFeatureFlagEnabled(featureFlagService) &&
                featureFlagService.isEnabledForServer(SiteIsolationConstants.PRLS_QUERY_TIMES_LOGGING_FEATURE_FLAG);
    }
}
