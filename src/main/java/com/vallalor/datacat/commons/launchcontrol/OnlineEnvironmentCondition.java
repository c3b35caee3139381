package com.vallalor.datacat.commons.launchcontrol;

import org.springframework.context.annotation.ConditionContext;
import org.springframework.context.annotation.ConfigurationCondition;
import org.springframework.core.env.Environment;
import org.springframework.core.type.AnnotatedTypeMetadata;

/**
 * A ONLINE environment condition class.
 */
public class OnlineEnvironmentCondition implements ConfigurationCondition {

    private static final String SAAS_ENABLED_PROPERTY_NAME = "saas.enabled";

    /**
     * Check whether the SAAS(Online) environment condition matched.
     *
     * @param context the condition context
     * @param metadata meta data
     * @return true if the SAAS environment condition is matched
     */
    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        Environment environment = context.getEnvironment();
        // An absent property means not online.
        if (environment.containsProperty(SAAS_ENABLED_PROPERTY_NAME)) {
            // Spring converts true/false, yes/no, on/off and 1/0; any other text fails conversion
            // rather than returning false.
            return environment.getProperty(SAAS_ENABLED_PROPERTY_NAME, Boolean.class);
        }
        return false;
    }

    /**
     * Return the ConfigurationPhase of this condition, PARSE_CONFIGURATION.
     *
     * @return ConfigurationPhase.PARSE_CONFIGURATION
     */
    @Override
    public ConfigurationPhase getConfigurationPhase() {
        // Evaluated while configuration classes are parsed, so a non-matching @Configuration class
        // is skipped as a whole, not just its beans.
        return ConfigurationPhase.PARSE_CONFIGURATION;
    }
}
