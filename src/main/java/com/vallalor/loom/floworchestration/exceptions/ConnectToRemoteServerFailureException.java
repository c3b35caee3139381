/*
 * Signals that connecting to an input's remote server failed. It has the same constructor shape as
 * the published-data-source failure but is a distinct type, so a catch can tell the two apart.
 */
package com.vallalor.loom.floworchestration.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** Connecting to the remote server of an input failed. */
public class ConnectToRemoteServerFailureException extends ConnectInputDataSourceFailureException {
    public ConnectToRemoteServerFailureException(@Nonnull final ServerStatusInfo serverStatusInfo, final String connectionId,
            final String connectionName, final String serverName, final String errorSummary) {
        super(serverStatusInfo, connectionId, connectionName, serverName, errorSummary);
    }
}
