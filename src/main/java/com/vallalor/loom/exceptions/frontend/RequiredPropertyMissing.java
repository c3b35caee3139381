/*
 * Exception for an unset required step property; it builds its own status info from the error
 * code.
 */
package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import javax.annotation.Nonnull;

/** A property a step must have is not set. */
public class RequiredPropertyMissing extends NodePropertyError {
    public RequiredPropertyMissing(@Nonnull TableauErrorCode errorCode, String property,
            String nodeId) {
        // The status is always content-sourced INVALID_ARGUMENT; property is passed twice, once as
        // the property the error points at and again as the only message parameter.
        super(new ServerStatusInfo(errorCode, TableauErrorSource.Content,
                TableauStatusCode.INVALID_ARGUMENT), nodeId, property, property);
    }
}
