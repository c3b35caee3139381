/*
 * Spring condition that passes only when the Environment property named in the annotation's value
 * parses as boolean true.
 */
package com.vallalor.flowprovider.spring.configHelpers;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

public class OnApplicationProperty implements Condition {

  @Override
  public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
    String property =
        (String) metadata.getAnnotationAttributes(ConditionalOnApplicationProperty.class.getName())
            .get("value");
    // A missing property defaults to "false"; Boolean.valueOf accepts only "true" in any letter
    // case, so "yes" or "1" also fail.
    String val = context.getEnvironment().getProperty(property, "false");
    return Boolean.valueOf(val);
  }
}
