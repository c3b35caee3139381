/*
 * Signals that connecting to a published data source input failed. The constructor hands the
 * connection id, connection name, server name and error summary to its parent unchanged and in
 * that order.
 */
package com.vallalor.loom.floworchestration.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** Connecting to a published data source input failed. */
public class ConnectToPublishedDataSourceFailureException extends ConnectInputDataSourceFailureException {
    public ConnectToPublishedDataSourceFailureException(@Nonnull final ServerStatusInfo serverStatusInfo, final String connectionId,
            final String connectionName, final String serverName, final String errorSummary) {
        super(serverStatusInfo, connectionId, connectionName, serverName, errorSummary);
    }
}
