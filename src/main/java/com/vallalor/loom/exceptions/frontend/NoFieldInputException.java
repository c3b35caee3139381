package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import javax.annotation.Nonnull;

/**
 * A field an action inside an input step names is not in the input; the node id is the id of that
 * action.
 */
public class NoFieldInputException extends NodePropertyError {
    public NoFieldInputException(@Nonnull TableauErrorCode errorCode, String fieldName,
            String property,
            String nodeId) {
        super(new ServerStatusInfo(errorCode, TableauErrorSource.Content,
                TableauStatusCode.INVALID_ARGUMENT), nodeId, property, fieldName);
    }
}
