/*
 * Resolves data-monitoring settings by reading Spring Environment properties and, when enabled,
 * letting LaunchDarkly flag variations override them per pod, user and site. Each ConfigItem pairs
 * one key, used both as property name and flag key, with a fallback value. For numeric settings
 * the Environment value, or that fallback, becomes the default handed to LaunchDarkly, so with
 * LaunchDarkly disabled every numeric getter returns the Environment value. The LaunchDarkly
 * client is built once in the constructor and closed when Spring destroys the bean.
 */
package com.vallalor.datamonitoring;

import com.launchdarkly.sdk.LDUser;
import com.launchdarkly.sdk.server.LDClient;

import java.io.IOException;

import javax.annotation.PreDestroy;

import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
public class DataMonitoringConfigsInDMLib {
    /**
     * Holds a key and the value to use when that key has no setting, both fixed at construction.
     */
    static class ConfigItem<T> {
        private final String m_key;
        private final T m_defaultValue;

        ConfigItem(String key, T defaultValue){
            m_key = key;
            m_defaultValue = defaultValue;
        }

        public String getKey() {
            return  m_key;
        }

        public T getDefault(){
            return m_defaultValue;
        }
    }

    /**
     * Wraps an optional LDClient: m_client is null when saas.launchdarkly.enabled is false or
     * unset, and every query then returns the caller's fallback without evaluating a flag.
     */
    static class LaunchDarklyClient {
        private static final String LD_USER_NAME = "data-monitoring-lib";
        private static final String POD_KEY = "pod";
        private static final String USER_LUID_KEY = "userluid";
        private static final String SITE_LUID_KEY = "siteluid";

        // LD client will not be created if LD config is disabled
        private static final ConfigItem<Boolean> LD_ENABLED =
              new ConfigItem<>("saas.launchdarkly.enabled", false);

        /**
         * Attached to every evaluation context as the pod attribute; an empty string when the
         * property is missing.
         */
        private static final ConfigItem<String> LD_POD =
              new ConfigItem<>("launchdarkly.pod.name", "");

        private static final ConfigItem<String> LD_SDK_KEY =
              new ConfigItem<>("saas.launchdarkly.sdkkey", "");

        private final LDClient m_client;
        private final String m_pod;

        LaunchDarklyClient(Environment env) {
            // The SDK key is read only inside the enabled branch; an unset key reaches LDClient as
            // an empty string.
            m_client = queryTSMBoolean(env, LD_ENABLED) ? new LDClient(queryTSMString(env, LD_SDK_KEY)) : null;
            m_pod = queryTSMString(env, LD_POD);
        }

        public Boolean queryBoolean(ConfigItem<Boolean> config, Boolean defaultIfLDDisabled, String userLuid,
              String siteLuid) {

            // The LaunchDarkly default here is the ConfigItem's own default, not
            // defaultIfLDDisabled, so for DM_ENABLED_LD a flag that cannot be evaluated gives
            // false, while a disabled client gives the passed-in fallback.
            return m_client != null ?
                  m_client.boolVariation(config.getKey(), createLDUser(userLuid, siteLuid), config.getDefault())
                  : defaultIfLDDisabled;
        }

        public int queryInt(ConfigItem<Integer> config, int defaultValue, String userLuid,
              String siteLuid) {
            // The caller's defaultValue is both the answer when LaunchDarkly is disabled and the
            // SDK default when the flag cannot be evaluated.
            return m_client != null ?
                  m_client.intVariation(config.getKey(), createLDUser(userLuid, siteLuid),
                        defaultValue) : defaultValue;
        }

        public double queryDouble(ConfigItem<Double> config, double defaultValue, String userLuid,
              String siteLuid) {

            return m_client != null ?
                  m_client.doubleVariation(config.getKey(), createLDUser(userLuid, siteLuid),
                        defaultValue) : defaultValue;
        }

        /**
         * Does nothing when no client was created; the checked IOException is rethrown unchecked
         * because the destroy hook declares no exceptions.
         */
        void close(){
            try{
                if(m_client != null) {
                    m_client.close();
                }
            } catch (IOException e){
                throw new RuntimeException("Error closing Launch Darkly client.", e);
            }
        }

        private LDUser createLDUser(String userLuid, String siteLuid) {
            // Every context shares the fixed key data-monitoring-lib and carries the pod; user and
            // site LUIDs are added only when non-null, so a call passing null for both, as the
            // rate-limit getter does, targets on pod alone.
            LDUser.Builder builder = new LDUser.Builder(LD_USER_NAME).custom(POD_KEY, m_pod);
            builder = userLuid == null ? builder : builder.custom(USER_LUID_KEY, userLuid);
            builder = siteLuid == null ? builder : builder.custom(SITE_LUID_KEY, siteLuid);
            return builder.build();
        }

        /**
         * Takes the Environment as an argument because this static nested class cannot reach the
         * outer m_env.
         */
        private Boolean queryTSMBoolean(Environment env, ConfigItem<Boolean> config) {
            return env.getProperty(config.getKey(), Boolean.class, config.getDefault());
        }

        private String queryTSMString(Environment env, ConfigItem<String> config) {
            return env.getProperty(config.getKey(), String.class, config.getDefault());
        }
    }

    // TSM-only configurations
    static final ConfigItem<Boolean> REC_ENABLED =
          new ConfigItem<>("recommendations.enabled", false);

    static final ConfigItem<Boolean> DM_FEATURE_FLAG =
          new ConfigItem<>("features.DataMonitoringEnabled", false);

    static final ConfigItem<Boolean> DM_ENABLED_TSM =
          new ConfigItem<>("recommendations.data_change_discoveries.enabled", false);

    // Controlled by both TSM and Launch Darkly
    static final ConfigItem<Boolean> DM_ENABLED_LD =
          new ConfigItem<>("recommendations.data_monitoring.enabled", false);

    /**
     * For the numeric items below, the Environment property, or this default when unset, is the
     * fallback that LaunchDarkly may override per site.
     */
    static final ConfigItem<Integer> DATA_FETCHING_RATE_LIMIT_MINUTES =
            new ConfigItem<>("data_monitoring.data_fetching.refresh_rate_limit_min", 50);

    static final ConfigItem<Integer> MINIMUM_DATA_POINTS =
            new ConfigItem<>("data_monitoring.signal_detection.minimum_data_points", 30);

    static final ConfigItem<Integer> MINIMUM_DAYS =
            new ConfigItem<>("data_monitoring.signal_detection.minimum_days", 14);

    static final ConfigItem<Integer> MINIMUM_DATA_POINTS_IN_BOUNDS =
            new ConfigItem<>("data_monitoring.signal_detection.minimum_data_points_in_bounds", 13);

    static final ConfigItem<Double> UNEXPECTEDNESS_THRESHOLD =
            new ConfigItem<>("data_monitoring.signal_detection.unexpectedness_threshold", 0.1);

    static final ConfigItem<Integer> MAXIMUM_ANOMALIES =
            new ConfigItem<>("data_monitoring.signal_detection.maximum_anomalies", 10);

    private final Environment m_env;
    private final LaunchDarklyClient m_ldClient;

    public DataMonitoringConfigsInDMLib(Environment env) {
        m_env = env;
        m_ldClient = new LaunchDarklyClient(env);
    }

    /**
     * All three Environment flags must be true, and missing properties count as false, so
     * monitoring is off unless all three are set; LaunchDarkly is not consulted.
     */
    public Boolean isDataMonitoringEnabledFromTSM() {
        return queryTSMBoolean(REC_ENABLED) && queryTSMBoolean(DM_FEATURE_FLAG)
              && queryTSMBoolean(DM_ENABLED_TSM);
    }

    /**
     * The && chain short-circuits, so the flag is evaluated only after all three Environment flags
     * are true; with LaunchDarkly disabled the last term is true, so the result equals
     * isDataMonitoringEnabledFromTSM.
     */
    public Boolean isDataMonitoringEnabled(String userLuid, String siteLuid) {
        return queryTSMBoolean(REC_ENABLED) && queryTSMBoolean(DM_FEATURE_FLAG)
              && queryTSMBoolean(DM_ENABLED_TSM) &&
              m_ldClient.queryBoolean(DM_ENABLED_LD, true, userLuid, siteLuid);
    }

    public int getDataFetchingRateLimitMinutes() {
        // Evaluated with no user or site, so only pod targeting applies; with no property set and
        // LaunchDarkly off this returns 50.
        return m_ldClient.queryInt(DATA_FETCHING_RATE_LIMIT_MINUTES,
              queryTSMInteger(DATA_FETCHING_RATE_LIMIT_MINUTES), null, null);
    }

    /**
     * Site-targeted; with no property set and LaunchDarkly off, the fallback and the result are
     * 30.
     */
    public int getMinimumDataPoints(String siteLuid) {
        return m_ldClient.queryInt(MINIMUM_DATA_POINTS, queryTSMInteger(MINIMUM_DATA_POINTS),
              null, siteLuid);
    }

    public int getMinimumDays(String siteLuid) {
        return m_ldClient.queryInt(MINIMUM_DAYS, queryTSMInteger(MINIMUM_DAYS),
              null, siteLuid);
    }

    public int getMinimumDataInBounds(String siteLuid) {
        return m_ldClient.queryInt(MINIMUM_DATA_POINTS_IN_BOUNDS,
              queryTSMInteger(MINIMUM_DATA_POINTS_IN_BOUNDS),null, siteLuid);
    }

    public double getUnexpectednessThreshold(String siteLuid) {
        return m_ldClient.queryDouble(UNEXPECTEDNESS_THRESHOLD, queryTSMDouble(UNEXPECTEDNESS_THRESHOLD),
              null, siteLuid);
    }

    public int getMaximumAnomalies(String siteLuid) {
        return m_ldClient.queryInt(MAXIMUM_ANOMALIES, queryTSMInteger(MAXIMUM_ANOMALIES),
              null, siteLuid);
    }

    /**
     * Runs when Spring destroys the bean, so the LaunchDarkly client is closed only at shutdown.
     */
    @PreDestroy
    private void destroy() {
        m_ldClient.close();
    }

    private Boolean queryTSMBoolean(ConfigItem<Boolean> config) {
        return m_env.getProperty(config.getKey(), Boolean.class, config.getDefault());
    }

    /**
     * Unboxes to int; an absent property yields the item's default, and every Integer default
     * declared here is non-null.
     */
    private int queryTSMInteger(ConfigItem<Integer> config) {
        return m_env.getProperty(config.getKey(), Integer.class, config.getDefault());
    }

    private double queryTSMDouble(ConfigItem<Double> config) {
        return m_env.getProperty(config.getKey(), Double.class, config.getDefault());
    }
}
