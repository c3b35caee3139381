package com.vallalor.loom.floworchestration.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** An input reads a file from a path that the server does not allow. */
public class UnapprovedInputFilePathException extends FlowOrchestrationConnectionException {
    public UnapprovedInputFilePathException(@Nonnull final ServerStatusInfo serverStatusInfo, final String connectionId,
            final String connectionName) {
        super(serverStatusInfo, connectionId, connectionName);
    }
}
