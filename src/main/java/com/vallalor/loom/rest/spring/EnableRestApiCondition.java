package com.vallalor.loom.rest.spring;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

/** Matches where flows are edited (on the desktop or in the flow editor): everywhere but the flow processor. */
public class EnableRestApiCondition implements Condition {
    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        return !EnableFlowOrchestrationCondition.isFlowOrchestration(context);
    }
}
