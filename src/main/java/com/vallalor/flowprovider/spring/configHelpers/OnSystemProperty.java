/*
 * Spring condition that passes when the JVM system property named in the annotation's value is
 * "true", ignoring case.
 */
package com.vallalor.flowprovider.spring.configHelpers;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

public class OnSystemProperty implements Condition {

  @Override
  public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
    String property =
        (String) metadata.getAnnotationAttributes(ConditionalOnProperty.class.getName())
            .get("value");
    // Only System.getProperty is read, so settings that exist only in the Spring Environment are
    // not seen; an unset property gives null, which parseBoolean treats as false.
    return Boolean.parseBoolean(System.getProperty(property));
  }
}
