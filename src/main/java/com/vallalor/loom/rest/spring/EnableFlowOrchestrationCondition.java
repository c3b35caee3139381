/*
 * Both matches and the gRPC and REST API conditions read the same property through
 * isFlowOrchestration.
 */
package com.vallalor.loom.rest.spring;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

/** Matches in the flow processor: the service runs flows for the server (maestro.register_flow_orchestration_beans). */
public class EnableFlowOrchestrationCondition implements Condition {
    static boolean isFlowOrchestration(ConditionContext context) {
        // The property is read as a Boolean with false as the default, so an unset property means
        // this is not the flow processor.
        return context.getEnvironment().getProperty("maestro.register_flow_orchestration_beans", Boolean.class, false);
    }

    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        return isFlowOrchestration(context);
    }
}
