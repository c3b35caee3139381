/*
 * Exception reporting a field a step names, building its own status info from the error code
 * instead of taking one from the caller.
 */
package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import javax.annotation.Nonnull;

/** A field a step names is not in its input. */
public class NoFieldException extends NodePropertyError {
    public NoFieldException(@Nonnull TableauErrorCode errorCode, String fieldName, String property,
            String nodeId) {
        // The status is always content-sourced INVALID_ARGUMENT; nodeId and property come first
        // and fieldName last, the reverse of the constructor's order.
        super(new ServerStatusInfo(errorCode, TableauErrorSource.Content,
                TableauStatusCode.INVALID_ARGUMENT), nodeId, property, fieldName);
    }
}
