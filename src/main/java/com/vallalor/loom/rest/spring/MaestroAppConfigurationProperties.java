/*
 * Binds properties under the maestro prefix into a map of named boolean feature flags and a nested
 * AppSettings object. Both fields are final and have only getters, so Spring's binder fills the
 * existing map and object in place rather than replacing them.
 */
package com.vallalor.loom.rest.spring;

import java.util.HashMap;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;

/** This class serves as a property binder for spring. */
@ConfigurationProperties(prefix = "maestro")
public class MaestroAppConfigurationProperties {

    /**
     * Receives keys under maestro.featureFlags, including those from the YAML file that
     * PropertySourceInitializer prefixes with maestro.; a flag that is absent is simply missing
     * from the map, so get returns null for it.
     */
    private final Map<String, Boolean> featureFlags = new HashMap<>();
    private final AppSettings appSettings = new AppSettings();

    public Map<String, Boolean> getFeatureFlags() {
        return featureFlags;
    }

    public AppSettings getAppSettings() {
        return appSettings;
    }

    /**
     * Bound from maestro.appSettings.* or the kebab form maestro.app-settings.*; any key left
     * unset keeps its Java default, so strings stay null, flags stay false and samplingMaxRowLimit
     * stays 0.
     */
    public static class AppSettings {
        private String datasourcesFolderPath;
        private String textLocale;
        private String formattersLocale;
        private boolean recommendationsDisabled;
        private boolean barChartMotionAnimationEnabled;
        private long samplingMaxRowLimit;
        private boolean autosave;

        /**
         * Private so that only the outer class creates the single instance the binder then fills.
         */
        private AppSettings() {}

        public String getTextLocale() {
            return textLocale;
        }

        public void setTextLocale(String textLocale) {
            this.textLocale = textLocale;
        }

        public String getDatasourcesFolderPath() {
            return datasourcesFolderPath;
        }

        public void setDatasourcesFolderPath(String datasourcesFolderPath) {
            this.datasourcesFolderPath = datasourcesFolderPath;
        }

        public String getFormattersLocale() {
            return formattersLocale;
        }

        public void setFormattersLocale(String formattersLocale) {
            this.formattersLocale = formattersLocale;
        }

        public boolean isRecommendationsDisabled() {
            return recommendationsDisabled;
        }

        public void setRecommendationsDisabled(boolean recommendationsDisabled) {
            this.recommendationsDisabled = recommendationsDisabled;
        }

        public boolean isBarChartMotionAnimationEnabled() {
            return barChartMotionAnimationEnabled;
        }

        public void setBarChartMotionAnimationEnabled(boolean barChartMotionAnimationEnabled) {
            this.barChartMotionAnimationEnabled = barChartMotionAnimationEnabled;
        }

        public long getSamplingMaxRowLimit() {
            return samplingMaxRowLimit;
        }

        public void setSamplingMaxRowLimit(long samplingMaxRowLimit) {
            this.samplingMaxRowLimit = samplingMaxRowLimit;
        }

        public void setAutosave(boolean autosave) {
            this.autosave = autosave;
        }

        public boolean getAutosave() {
            return autosave;
        }
    }
}
