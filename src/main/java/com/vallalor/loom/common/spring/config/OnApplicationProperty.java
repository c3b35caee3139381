/*
 * Spring condition behind ConditionalOnApplicationProperty: it reads the annotation's setting name
 * and expected value and matches when the environment's value equals it.
 */
package com.vallalor.loom.common.spring.config;

import java.util.Map;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

public class OnApplicationProperty implements Condition {
    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        Map<String, Object> attributes =
                metadata.getAnnotationAttributes(ConditionalOnApplicationProperty.class.getName());
        // An unset setting reads "false", so the default expected "true" keeps the bean out.
        String value = context.getEnvironment().getProperty((String) attributes.get("value"), "false");
        // Only the setting is trimmed, so " TRUE " matches "true".
        return value.trim().equalsIgnoreCase((String) attributes.get("expected"));
    }
}
