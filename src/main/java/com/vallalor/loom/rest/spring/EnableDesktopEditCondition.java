package com.vallalor.loom.rest.spring;

import com.vallalor.loom.floweditor.config.FlowEditorMode;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

/** Matches where flows are edited outside the server's flow editor (the REST API on its own). */
public class EnableDesktopEditCondition implements Condition {
    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        return new EnableRestApiCondition().matches(context, metadata)
                && !new FlowEditorMode().matches(context, metadata);
    }
}
