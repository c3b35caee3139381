package com.vallalor.loom.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides feature flag information
 */
public class FeatureFlags {
    /**
     * Shared by the whole process. Flags stay absent, and so read as false, until initialize adds
     * them.
     */
    private static Map<String, Boolean> featureFlags = new HashMap<>();

    public static String FUTURE_FEATURE_FLAG = "futureFeature";
    public static String ACTIONS_EVERYWHERE_FEATURE_FLAG = "actionsEverywhere";
    public static String FLOW_THUMBNAILS_FEATURE_FLAG = "flowThumbnails";

    /**
     * Initializes all known feature flags.
     * @param featureFlags
     */
    public static void initialize(Map<String, Boolean> featureFlags) {
        // Merges rather than replaces: earlier flags that are not in the new map keep their
        // values.
        FeatureFlags.featureFlags.putAll(featureFlags);
    }

    /**
     * Provides a check for whether a feature flag is enabled
     * @param featureFlag
     * @return whether the flag is set to a value that enables the feature
     */
    public static boolean isFeatureFlagEnabled(String featureFlag) {
        Boolean value = featureFlags.get(featureFlag);
        // Unknown flags and null values both read as disabled.
        return value != null && value.booleanValue();
    }

    /**
     * Convenience method for determining whether featureFlag FUTURE_FEATURE_FLAG is enabled
     * @return whether featureFlag FUTURE_FEATURE_FLAG is enabled
     */
    public static boolean isFutureFeatureFlagEnabled() {
        Boolean value = featureFlags.get(FUTURE_FEATURE_FLAG);
        return value != null && value.booleanValue();
    }
}
