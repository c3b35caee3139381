/*
 * Spring condition that reads the property name and expected string from the annotation, then
 * passes when the Environment value equals that string, ignoring case.
 */
package com.vallalor.flowprovider.spring.configHelpers;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

public class OnStringApplicationProperty implements Condition {

  @Override
  public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
    String property = (String) metadata.getAnnotationAttributes(
        ConditionalOnStringApplicationProperty.class.getName()).get("property");
    // An unset property reads as "false", so val = "FALSE" matches when the property is absent.
    String propertyValue = context.getEnvironment().getProperty(property, "false");
    if (propertyValue == null) {
      return false;
    }
    String targetValue = (String) metadata.getAnnotationAttributes(
        ConditionalOnStringApplicationProperty.class.getName()).get("val");
    // Example: a property value of "Prod" and a val of "prod" match.
    return propertyValue.equalsIgnoreCase(targetValue);
  }
}
