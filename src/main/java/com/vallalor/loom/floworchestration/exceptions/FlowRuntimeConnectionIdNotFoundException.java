package com.vallalor.loom.floworchestration.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** A connection of the flow has no run-time connection id. */
public class FlowRuntimeConnectionIdNotFoundException extends FlowOrchestrationException {
    public FlowRuntimeConnectionIdNotFoundException(@Nonnull final ServerStatusInfo serverStatusInfo, final String originalConnectionId) {
        super(serverStatusInfo, originalConnectionId);
    }
}
