package com.vallalor.loom.floworchestration.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** An output step writes to a path that the server does not allow. */
public class UnapprovedOutputFilePathException extends FlowOrchestrationNodeException {
    public UnapprovedOutputFilePathException(@Nonnull final ServerStatusInfo serverStatusInfo, final String nodeId,
            final String nodeName) {
        super(serverStatusInfo, nodeId, nodeName);
    }
}
