package com.vallalor.loom.floworchestration.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;
import com.vallalor.loom.common.exceptions.LoomException;

import javax.annotation.Nonnull;

/** The flow file could not be read; the document error is the cause. */
public class CannotReadFlowFileException extends FlowOrchestrationException {
    public CannotReadFlowFileException(@Nonnull final ServerStatusInfo serverStatusInfo, LoomException cause) {
        super(serverStatusInfo, cause);
    }
}
