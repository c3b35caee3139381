/*
 * Holds the session variable names the site isolation queries set, the flag keys that
 * SiteIsolationFeatureFlagChecker reads, and the database roles a transaction switches to.
 */
package com.vallalor.siteisolation;

public class SiteIsolationConstants {
    public static final String SITE_ID_VAR = "tableau.site_id";
    public static final String SITE_LUID_VAR = "tableau.site_luid";
    public static final String SITE_ISOLATION_FEATURE_FLAG = "PostgresSiteRequestIsolation";
    public static final String REALLY_TRULY_DISABLE_FEATURE_FLAG = "features.PRLSLaunchDarklyCheckDisabled";
    public static final String SITE_ISOLATION_ASPECT_FEATURE_FLAG = "PRLSAspectEnabled";
    public static final String POPULATE_SITE_LUID_FEATURE_FLAG = "PopulateSiteLuidEnabled";
    public static final String POPULATE_SITE_ID_FEATURE_FLAG = "PopulateSiteIdEnabled";
    public static final String PERFORMANCE_MONITORING_FEATURE_FLAG = "PRLSPerformanceMonitoringEnabled";
    public static final String PRLS_QUERY_TIMES_LOGGING_FEATURE_FLAG = "PRLSQueryExecutionTimeLoggingEnabled";

    /**
     * Each constant carries the role name placed into a SET LOCAL ROLE statement: CROSS_SITE_ROLE
     * for a cross-site state, SITE_SCOPED_ROLE for every other state.
     */
    public enum SiteRole {
        SITE_SCOPED_ROLE("single_site_role"),
        CROSS_SITE_ROLE("cross_site_role");

        private String m_roleName;

        SiteRole(String roleName) {
            this.m_roleName = roleName;
        }

        public String getRoleName() {
            return this.m_roleName;
        }
    }

}
