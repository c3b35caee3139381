package com.vallalor.loom.floworchestration.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** The flow's input connection has no connection information for the run. */
public class ConnectionInfoMissingException extends FlowOrchestrationConnectionException {
    public ConnectionInfoMissingException(@Nonnull final ServerStatusInfo serverStatusInfo, final String connectionId,
            final String connectionName) {
        super(serverStatusInfo, connectionId, connectionName);
    }
}
