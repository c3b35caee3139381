package com.vallalor.loom.rest.spring;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

/** Matches when the test hooks are switched on (maestro.test_hook_api_enabled); they are off by default. */
public class EnableTestHookApiCondition implements Condition {
    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        return context.getEnvironment().getProperty("maestro.test_hook_api_enabled", Boolean.class, false);
    }
}
