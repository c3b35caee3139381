package com.vallalor.loom.common.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** An error the user caused or can mend (a bad request, a missing resource); the REST API answers it with 400. */
public class LoomUserException extends LoomException {
    public LoomUserException(@Nonnull ServerStatusInfo serverStatusInfo, String bundleName, Object... params) {
        super(serverStatusInfo, bundleName, params);
    }

    public LoomUserException(@Nonnull ServerStatusInfo serverStatusInfo, String bundleName, Throwable cause,
            Object... params) {
        super(serverStatusInfo, bundleName, cause, params);
    }

    public LoomUserException(@Nonnull ServerStatusInfo serverStatusInfo, String bundleName, String stringId,
            Throwable cause, Object... params) {
        super(serverStatusInfo, bundleName, stringId, cause, params);
    }

    public LoomUserException(@Nonnull ServerStatusInfo serverStatusInfo, LoomException cause) {
        super(serverStatusInfo, cause);
    }
}
