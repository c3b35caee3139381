package com.vallalor.loom.floworchestration.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * A flow run's published data source input filters its rows by user, so the flow processor cannot
 * read it on the flow's behalf. The same error as the flow language's, raised for one input step.
 */
public class PublishedDataSourceHasUserReferenceException
        extends com.vallalor.loom.exceptions.frontend.PublishedDataSourceHasUserReferenceException {
    private final String nodeId;

    public PublishedDataSourceHasUserReferenceException(@Nonnull final ServerStatusInfo serverStatusInfo,
            final String nodeId, final String nodeName, final String connectionId) {
        super(serverStatusInfo, nodeName, connectionId);
        this.nodeId = nodeId;
    }

    public String getNodeId() {
        return nodeId;
    }
}
