package com.vallalor.loom.floworchestration.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** The flow model (the fields of the flow's inputs and outputs) could not be compiled; the parameter tells why. */
public class FlowModelCompileException extends FlowOrchestrationException {
    public FlowModelCompileException(@Nonnull final ServerStatusInfo serverStatusInfo, final String reason) {
        super(serverStatusInfo, reason);
    }
}
