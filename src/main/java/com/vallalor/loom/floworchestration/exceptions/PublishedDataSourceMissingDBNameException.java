package com.vallalor.loom.floworchestration.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** An input published data source has no database name; the last parameter is the input's connection id. */
public class PublishedDataSourceMissingDBNameException extends FlowOrchestrationNodeException {
    public PublishedDataSourceMissingDBNameException(@Nonnull final ServerStatusInfo serverStatusInfo, final String nodeId,
            final String nodeName, final String connectionId) {
        super(serverStatusInfo, nodeId, nodeName, connectionId);
    }
}
