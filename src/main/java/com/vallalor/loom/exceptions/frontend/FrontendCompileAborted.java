package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.common.exceptions.LoomUserException;
import com.vallalor.loom.common.exceptions.LoomException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * The frontend compile of a flow stopped before it could report errors per step. The failure
 * that stopped it is the cause, and its message is the message of this one.
 */
public class FrontendCompileAborted extends LoomUserException {
    /** The failure that stopped the compile, or this abort when that failure was no LoomException. */
    public final LoomException criticalError;

    public FrontendCompileAborted(@Nonnull ServerStatusInfo serverStatusInfo, Throwable cause) {
        super(serverStatusInfo, "loomLangResourceBundle", cause);
        this.criticalError = cause instanceof LoomException ? (LoomException) cause : this;
    }
}
