/*
 * Spring condition that matches only when maestro.desktop.app.port resolves to a nonzero integer.
 * An absent port or 0 fails it, while 8080 passes.
 */
package com.vallalor.loom.rest.spring;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

public class DesktopCondition implements Condition {
  @Override
  public boolean matches(ConditionContext context,
                         AnnotatedTypeMetadata metadata) {

    final var port = context.getEnvironment().getProperty("maestro.desktop.app.port",
                                                          Integer.class);
    return null != port && 0 != port;
  }
}
