/*
 * Spring condition that matches when either nested condition matches, flow editor mode or flow
 * orchestration; each empty nested class only carries one @Conditional, and AnyNestedCondition ORs
 * them.
 */
package com.vallalor.loom.rest.spring.configHelpers;

import com.vallalor.loom.floweditor.config.FlowEditorMode;
import com.vallalor.loom.rest.spring.EnableFlowOrchestrationCondition;

import org.springframework.boot.autoconfigure.condition.AnyNestedCondition;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.ConfigurationCondition;

/**
 * Matches when either flow editor mode or flow orchestration is enabled.
 */
public class ServerCondition extends AnyNestedCondition {
    public ServerCondition() {
        // Nested conditions are evaluated when beans are registered, not while configuration
        // classes are parsed.
        super(ConfigurationCondition.ConfigurationPhase.REGISTER_BEAN);
    }

    @Conditional(FlowEditorMode.class)
    static class OnCustomConditionFirst {
    }

    @Conditional(EnableFlowOrchestrationCondition.class)
    static class OnCustomConditionSecond {
    }
}
