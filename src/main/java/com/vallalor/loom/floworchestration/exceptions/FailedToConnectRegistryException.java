package com.vallalor.loom.floworchestration.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** The stored-object registry that holds the flow files is not reachable. */
public class FailedToConnectRegistryException extends FlowOrchestrationException {
    public FailedToConnectRegistryException(@Nonnull final ServerStatusInfo serverStatusInfo) {
        super(serverStatusInfo);
    }
}
