/*
 * Exception for a failed connection to an input data source. It passes the server name and error
 * summary up as extra parameters, and it also keeps its own copies of both for its getters.
 */
package com.vallalor.loom.floworchestration.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

public class ConnectInputDataSourceFailureException extends FlowOrchestrationConnectionException {
    public ConnectInputDataSourceFailureException(
            @Nonnull final ServerStatusInfo serverStatusInfo,
            final String connectionId,
            final String connectionName,
            final String serverName,
            final String errorSummary) {
        // The parent puts these two values after the connection id and name, so the parameter
        // order becomes id, name, server, summary.
        super(serverStatusInfo, connectionId, connectionName, serverName, errorSummary);
        this.serverName = serverName;
        this.errorSummary = errorSummary;
    }

    public String getServerName() {
        return serverName;
    }

    public String getErrorSummary() {
        return errorSummary;
    }

    private final String serverName;
    private final String errorSummary;
}
