/*
 * An unchecked exception that also reports a fixed server status describing a denied permission
 * change.
 */
package com.elverel.domain.authorization.exceptions;

import com.elverel.server.status.reporting.IStatusException;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

public class PermissionModificationException extends RuntimeException implements IStatusException {

    public PermissionModificationException(String message) {
        super(message);
    }

    /**
     * Builds a new ServerStatusInfo on each call from a fixed error code, the Content source and
     * PERMISSION_DENIED, so the result never depends on the message.
     */
    @Override
    public ServerStatusInfo getServerStatusInfo() {
        return new ServerStatusInfo(
            new TableauErrorCode(-1174751350),
            TableauErrorSource.Content,
            TableauStatusCode.PERMISSION_DENIED
        );
    }
}
