/*
 * Decides whether a component annotated with ConditionalOnAppConfiguration gets registered: it
 * looks up the annotation's key in the Spring environment and compares the value found with the
 * annotation's expected value.
 */
package com.elverel.core.spring;

import java.util.Map;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

/**
 * Evaluates {@link ConditionalOnAppConfiguration} against the environment's properties.
 */
class OnAppConfigurationCondition implements Condition {
    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        Map<String, Object> attributes = metadata.getAnnotationAttributes(ConditionalOnAppConfiguration.class.getName());
        // Without this annotation on the element there is nothing to check, so the component
        // registers.
        if (attributes == null) {
            return true;
        }
        String actual = context.getEnvironment().getProperty((String) attributes.get("key"));
        if (actual == null) {
            // An absent property gives the annotation's matchIfMissing, which is false unless set.
            return (Boolean) attributes.get("matchIfMissing");
        }
        // Whitespace is trimmed before the case-insensitive compare, so " TRUE " matches the
        // default value "true".
        return actual.trim().equalsIgnoreCase((String) attributes.get("value"));
    }
}
