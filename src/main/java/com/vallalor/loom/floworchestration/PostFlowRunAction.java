package com.vallalor.loom.floworchestration;

import com.vallalor.loom.floworchestration.context.FlowOrchestrationContext;

/** Work the flow orchestrator does once a flow run has ended, such as generating attachments. */
public interface PostFlowRunAction {

    void execute(boolean flowRunSucceeded, FlowOrchestrationContext flowOrchestrationContext);

    /** True when the action is skipped after a run that did not finish. */
    boolean runOnlyOnSuccess();
}
