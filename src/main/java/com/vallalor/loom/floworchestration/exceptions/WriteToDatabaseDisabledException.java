package com.vallalor.loom.floworchestration.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** The flow writes to a database, which the server does not allow. */
public class WriteToDatabaseDisabledException extends FlowOrchestrationNodeException {
    public WriteToDatabaseDisabledException(@Nonnull final ServerStatusInfo serverStatusInfo, final String nodeId,
            final String nodeName) {
        super(serverStatusInfo, nodeId, nodeName);
    }
}
