package com.vallalor.loom.floworchestration.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** The stored-object registry has no file under the data id given. */
public class FailedToRetrieveFileFromRegistryException extends FlowOrchestrationException {
    public FailedToRetrieveFileFromRegistryException(@Nonnull final ServerStatusInfo serverStatusInfo, final String dataId) {
        super(serverStatusInfo, dataId);
    }
}
