package com.vallalor.loom.vizportal;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

/**
 * Matches when maestro.register_token_manager_component is true, the same setting the resources
 * read to decide whether sign-in goes through AccessAndRefreshTokenManager.
 */
public class EnableAccessAndRefreshTokenManagerCondition implements Condition {
    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        return Boolean.valueOf(
                context.getEnvironment().getProperty("maestro.register_token_manager_component", "false"));
    }
}
