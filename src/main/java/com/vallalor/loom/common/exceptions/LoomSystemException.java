/*
 * Subclass of LoomException whose constructors only forward to the superclass: a status with a
 * message bundle name and parameters, the same with a cause, or a status wrapping another
 * LoomException.
 */
package com.vallalor.loom.common.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** An internal error of the flow service. */
public class LoomSystemException extends LoomException {
    public LoomSystemException(@Nonnull ServerStatusInfo serverStatusInfo, String bundleName, Object... params) {
        super(serverStatusInfo, bundleName, params);
    }

    public LoomSystemException(@Nonnull ServerStatusInfo serverStatusInfo, String bundleName, Throwable cause,
            Object... params) {
        super(serverStatusInfo, bundleName, cause, params);
    }

    /**
     * The given status replaces the wrapped exception's own.
     */
    public LoomSystemException(@Nonnull ServerStatusInfo serverStatusInfo, LoomException cause) {
        super(serverStatusInfo, cause);
    }
}
