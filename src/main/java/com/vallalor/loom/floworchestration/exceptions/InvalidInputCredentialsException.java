package com.vallalor.loom.floworchestration.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** The credentials of an input connection were refused; serverName names the server. */
public class InvalidInputCredentialsException extends FlowOrchestrationConnectionException {
    public InvalidInputCredentialsException(@Nonnull final ServerStatusInfo serverStatusInfo, final String connectionId,
            final String connectionName, final String serverName) {
        super(serverStatusInfo, connectionId, connectionName, serverName);
    }
}
