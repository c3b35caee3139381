package com.vallalor.gateway.util;

import org.springframework.core.env.PropertyResolver;

/**
 * Class that can be used to check for feature flag(s) existence
 */
public class FeatureFlags {

	private PropertyResolver m_props;

	public FeatureFlags(PropertyResolver props) {
		m_props = props;
	}

	/**
	 * Checks if a feature flag is not present or not enabled
	 * @param featureFlag - the name of the feature flag to check
	 * @return true iff the flag is not present or if the property is present and false;
	 *         false if no properties are available or the flag name is null or empty
	 */
	public boolean isFeatureFlagDisabled(String featureFlag){
		// No resolver, or a null or empty name, returns false, so the feature counts as not
		// disabled.
		if(m_props != null && featureFlag != null && !featureFlag.isEmpty()) {
			String configKey = "features." + featureFlag;
			// The key is "features." plus the name. Only "true" in any case enables the flag; "1",
			// "yes" or an empty value count as disabled.
			return !m_props.containsProperty(configKey) || !Boolean.parseBoolean(m_props.getProperty(configKey));
		}

		return false;
	}
}
