package com.vallalor.loom.floworchestration.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** None of the flow's output steps can be connected, so nothing is run. */
public class CannontConnectAnyOutputStepException extends FlowOrchestrationException {
    public CannontConnectAnyOutputStepException(@Nonnull final ServerStatusInfo serverStatusInfo) {
        super(serverStatusInfo);
    }
}
