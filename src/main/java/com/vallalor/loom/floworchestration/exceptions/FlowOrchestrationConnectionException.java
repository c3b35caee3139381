/*
 * Base exception for connection failures in flow orchestration. It records a connection id and
 * name, and puts them ahead of any caller parameters before handing the combined array to the
 * parent exception.
 */
package com.vallalor.loom.floworchestration.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;
import com.google.common.collect.ObjectArrays;

import javax.annotation.Nonnull;

public class FlowOrchestrationConnectionException extends FlowOrchestrationException {

    public FlowOrchestrationConnectionException(
            @Nonnull final ServerStatusInfo serverStatusInfo,
            final String connectionId,
            final String connectionName,
            Object... params) {
        // For example, id "c1", name "Main" and params {"s", "e"} give the parent {"c1", "Main",
        // "s", "e"}. Passing Object.class makes the result an Object array.
        super(serverStatusInfo, ObjectArrays.concat(new Object[] {connectionId, connectionName}, params, Object.class));
        this.connectionId = connectionId;
        this.connectionName = connectionName;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public String getConnectionName() {
        return connectionName;
    }

    private final String connectionId;
    private final String connectionName;
}
