package com.vallalor.datacat.commons.launchcontrol;

import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

/**
 * A ONPREM environment condition class.
 */
public class OnPremEnvironmentCondition extends OnlineEnvironmentCondition {
    /**
     * Check whether the OnPrem environment condition matched.
     *
     * @param context the condition context
     * @param metadata meta data
     * @return true if the OnPrem environment condition is matched
     */
    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        // Exact negation, so exactly one of the two conditions holds: on-prem when saas.enabled is
        // absent or false. The parse-phase timing is inherited.
        return !super.matches(context, metadata);
    }
}
