package com.vallalor.loom.rest.spring;

import com.vallalor.loom.floweditor.config.FlowEditorMode;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

/** Matches where the service talks to the server's gRPC services: in the flow editor and the flow processor. */
public class EnableGrpcCondition implements Condition {
    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        return new FlowEditorMode().matches(context, metadata)
                || EnableFlowOrchestrationCondition.isFlowOrchestration(context);
    }
}
