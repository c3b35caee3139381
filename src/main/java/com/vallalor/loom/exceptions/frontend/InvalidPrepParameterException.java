package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import javax.annotation.Nonnull;

/**
 * A parameter used by a step (or by a connection it reads) cannot be resolved to a value. The
 * property names what was being resolved; the node id is the step's (or connection's) id.
 */
public class InvalidPrepParameterException extends NodePropertyError {
    public InvalidPrepParameterException(@Nonnull TableauErrorCode errorCode, String property,
            String nodeId) {
        super(serverStatusInfo(errorCode), nodeId, property, nodeId);
    }

    /** The failure met while resolving the parameter is kept as the cause. */
    public InvalidPrepParameterException(@Nonnull TableauErrorCode errorCode, Throwable cause,
            String property, String nodeId) {
        super(serverStatusInfo(errorCode), cause, nodeId, property, nodeId);
    }

    private static ServerStatusInfo serverStatusInfo(TableauErrorCode errorCode) {
        return new ServerStatusInfo(errorCode, TableauErrorSource.Content,
                TableauStatusCode.INVALID_ARGUMENT);
    }
}
