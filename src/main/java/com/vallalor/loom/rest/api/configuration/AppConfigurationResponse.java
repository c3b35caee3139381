/*
 * Gathers feature flags, app settings, version info and session info into one response object for
 * serialization. Feature flags and session info are stored as passed in. The app-settings and
 * version setters instead build inner-class instances from raw inputs. AppSettings reads values
 * from the configured settings and resolves the text and formatter locales through
 * LocaleUtilities, using the session provider and the browser request locale. Both inner classes
 * are non-static, so each instance is bound to its enclosing response.
 */
package com.vallalor.loom.rest.api.configuration;

import com.vallalor.loom.rest.api.locale.LocaleUtilities;
import com.vallalor.loom.rest.spring.MaestroAppConfigurationProperties;
import com.vallalor.maestro.vizportal.webClientApi.entities.SessionInfoResult;

import java.util.Locale;
import java.util.Map;

public class AppConfigurationResponse {
    /**
     * The map reference is kept as given, not copied.
     */
    private Map<String, Boolean> featureFlags;
    private AppSettings appSettings;
    private VersionInfo versionInfo;
    /**
     * Passed through unchanged and never derived from the other fields.
     */
    private SessionInfoResult sessionInfo;

    public Map<String, Boolean> getFeatureFlags() { return featureFlags; }
    public AppSettings getAppSettings() { return appSettings; }
    public VersionInfo getVersionInfo() { return versionInfo; }
    public SessionInfoResult getSessionInfo() { return sessionInfo; }

    public void setFeatureFlags(Map<String, Boolean>  featureFlags) { this.featureFlags = featureFlags; }
    /**
     * Each call replaces any earlier settings with a new AppSettings built from these five inputs.
     */
    public void setAppSettings(MaestroAppConfigurationProperties.AppSettings appSettings,
                               SessionInfoProvider sessionInfoProvider,
                               boolean telemetryEnabled,
                               Long maxConcurrentSessionPerUser,
                               Locale browserRequestLocale) {
        this.appSettings = new AppSettings(appSettings, sessionInfoProvider, telemetryEnabled, maxConcurrentSessionPerUser, browserRequestLocale);
    }
    public void setVersionInfo(String appVersion, String buildVersion) {
        this.versionInfo = new VersionInfo(appVersion, buildVersion);
    }
    public void setSessionInfo(SessionInfoResult sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    /**
     * Holds values read from the configuration at construction time. Later changes to the
     * configuration object are not reflected in an instance that already exists.
     */
    public class AppSettings {
        private String datasourcesFolderPath;
        private String textLocale;
        private String formattersLocale;
        private boolean recommendationsDisabled;
        private boolean barChartMotionAnimationEnabled;
        private boolean telemetryEnabled;
        /**
         * Held as a primitive long, so it always serializes as a number.
         */
        private long samplingMaxRowLimit;
        private boolean fileRecoveryEnabled;
        /**
         * Kept as a boxed Long and passed through unchanged, so it may be null when the caller
         * supplies null.
         */
        private Long maxConcurrentSessionPerUser;

        public AppSettings(MaestroAppConfigurationProperties.AppSettings configAppSettings,
                           SessionInfoProvider sessionInfoProvider,
                           boolean telemetryEnabled,
                           Long maxConcurrentSessionPerUser,
                           Locale browserRequestLocale) {
            this.datasourcesFolderPath = configAppSettings.getDatasourcesFolderPath();
            // The text and formatter locales are resolved separately from the same three inputs.
            // How each one is chosen is decided inside LocaleUtilities.
            this.textLocale = LocaleUtilities.getCorrectTextLocale(configAppSettings, sessionInfoProvider, browserRequestLocale);
            this.formattersLocale = LocaleUtilities.getCorrectFormattersLocale(configAppSettings, sessionInfoProvider, browserRequestLocale);
            this.recommendationsDisabled = configAppSettings.isRecommendationsDisabled();
            this.barChartMotionAnimationEnabled = configAppSettings.isBarChartMotionAnimationEnabled();
            this.telemetryEnabled = telemetryEnabled;
            this.samplingMaxRowLimit = configAppSettings.getSamplingMaxRowLimit();
            // The value comes from the autosave setting, so the exposed name differs from the
            // configuration name.
            this.fileRecoveryEnabled = configAppSettings.getAutosave();
            this.maxConcurrentSessionPerUser = maxConcurrentSessionPerUser;
        }

        public String getTextLocale() { return textLocale; }
        public String getDatasourcesFolderPath () { return datasourcesFolderPath; }
        public String getFormattersLocale() { return formattersLocale; }
        public boolean isTelemetryEnabled() { return telemetryEnabled; }
        public boolean isRecommendationsDisabled() { return recommendationsDisabled; }
        public boolean isBarChartMotionAnimationEnabled() { return barChartMotionAnimationEnabled; }
        public long getSamplingMaxRowLimit() { return samplingMaxRowLimit; }
        public boolean getFileRecoveryEnabled() { return fileRecoveryEnabled; }
        public Long getMaxConcurrentSessionPerUser() { return maxConcurrentSessionPerUser; }
    }

    /**
     * Holds two version strings that are exposed through getters for serialization.
     */
    public class VersionInfo {
        private String externalVersion;
        private String buildVersion;

        public VersionInfo(String buildVersion, String externalVersion) {
            this.externalVersion = externalVersion;
            this.buildVersion = buildVersion;
        }

        public String getExternalVersion() {
            return externalVersion;
        }

        public String getBuildVersion() {
            return buildVersion;
        }
    }
}
