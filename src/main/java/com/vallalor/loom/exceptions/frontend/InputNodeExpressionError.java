package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import javax.annotation.Nonnull;

/**
 * An expression of an action inside an input step (such as a filter) did not compile. The node id
 * is the id of that action; the error of the expression is carried as the contained error.
 */
public class InputNodeExpressionError extends NodePropertyError {
    public final NodePropertyError containedError;

    public InputNodeExpressionError(@Nonnull TableauErrorCode errorCode,
            NodePropertyError containedError, String nodeId) {
        super(new ServerStatusInfo(errorCode, TableauErrorSource.Content,
                TableauStatusCode.INVALID_ARGUMENT), nodeId, containedError.getProperty(),
                containedError.getMessage());
        this.containedError = containedError;
    }
}
