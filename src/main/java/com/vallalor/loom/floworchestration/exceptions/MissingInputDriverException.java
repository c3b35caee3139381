package com.vallalor.loom.floworchestration.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** The driver an input connection needs is not installed; serverName names the server. */
public class MissingInputDriverException extends FlowOrchestrationConnectionException {
    public MissingInputDriverException(@Nonnull final ServerStatusInfo serverStatusInfo, final String connectionId,
            final String connectionName, final String serverName) {
        super(serverStatusInfo, connectionId, connectionName, serverName);
    }
}
