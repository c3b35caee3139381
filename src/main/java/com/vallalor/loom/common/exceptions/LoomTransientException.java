package com.vallalor.loom.common.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** An error that may pass when the call is tried again (no capacity now, a host that did not answer); the REST API answers it with 503. */
public class LoomTransientException extends LoomException {
    public LoomTransientException(@Nonnull ServerStatusInfo serverStatusInfo, String bundleName, Object... params) {
        super(serverStatusInfo, bundleName, params);
    }

    public LoomTransientException(@Nonnull ServerStatusInfo serverStatusInfo, String bundleName, Throwable cause,
            Object... params) {
        super(serverStatusInfo, bundleName, cause, params);
    }

    public LoomTransientException(@Nonnull ServerStatusInfo serverStatusInfo, LoomException cause) {
        super(serverStatusInfo, cause);
    }
}
