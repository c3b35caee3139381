package com.vallalor.loom.exceptions.backend;

import com.vallalor.loom.common.exceptions.LoomException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * The plan of a flow could not be built from its compiled steps. The failure of the backend is
 * the cause, and its message is the message of this one.
 */
public class BackendCompileFailed extends LoomException {
    public BackendCompileFailed(@Nonnull ServerStatusInfo serverStatusInfo, LoomException cause) {
        super(serverStatusInfo, "loomLangResourceBundle", cause);
    }
}
