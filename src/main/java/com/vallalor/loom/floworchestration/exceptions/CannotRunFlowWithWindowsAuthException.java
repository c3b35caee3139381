package com.vallalor.loom.floworchestration.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** A write-to-database step signs in with Windows authentication, which a server run cannot do; the first parameter is its connection id. */
public class CannotRunFlowWithWindowsAuthException extends FlowOrchestrationNodeException {
    public CannotRunFlowWithWindowsAuthException(@Nonnull final ServerStatusInfo serverStatusInfo, final String connectionId, final String nodeId,
            final String nodeName) {
        super(serverStatusInfo, nodeId, nodeName, connectionId);
    }
}
