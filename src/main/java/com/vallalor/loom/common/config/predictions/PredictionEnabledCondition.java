/*
 * Enables the prediction configuration classes only when maestro.prediction.mode is v1 or v2, in
 * any letter case.
 */
package com.vallalor.loom.common.config.predictions;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

/** Enabled if prediction mode is either v1 or v2 */
public class PredictionEnabledCondition implements Condition {
  @Override
  public boolean matches(ConditionContext conditionContext, AnnotatedTypeMetadata metadata) {
    // An unset property yields null, and equalsIgnoreCase(null) returns false, so the condition
    // fails.
    String mode = conditionContext.getEnvironment().getProperty("maestro.prediction.mode");
    return ("v1".equalsIgnoreCase(mode) ||
        "v2".equalsIgnoreCase(mode)
    );
  }
}
