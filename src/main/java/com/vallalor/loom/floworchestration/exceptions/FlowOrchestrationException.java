package com.vallalor.loom.floworchestration.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;
import com.vallalor.loom.common.exceptions.LoomException;

import javax.annotation.Nonnull;

/** A failure of a flow run that the flow orchestration finds before or while it runs the flow. */
public class FlowOrchestrationException extends LoomException {
    public FlowOrchestrationException(@Nonnull ServerStatusInfo serverStatusInfo, Object... params) {
        super(serverStatusInfo, "loomFlowOrchestrationResourceBundle", params);
    }

    public FlowOrchestrationException(@Nonnull ServerStatusInfo serverStatusInfo, LoomException cause) {
        super(serverStatusInfo, cause);
    }
}
