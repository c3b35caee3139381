package com.vallalor.loom.floweditor.config;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

/** Matches when the service runs as the server's web flow editor (process_type=floweditor). */
public class FlowEditorMode implements Condition {
    public static final String FLOW_EDITOR_PROCESS_TYPE = "floweditor";

    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        return FLOW_EDITOR_PROCESS_TYPE.equals(context.getEnvironment().getProperty("process_type"));
    }
}
