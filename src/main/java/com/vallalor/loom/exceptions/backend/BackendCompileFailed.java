package com.vallalor.loom.exceptions.backend;

import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.lang.api.exceptions.LangSystemException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * The plan of a flow could not be built from its compiled steps. The failure of the backend is
 * the cause, and its message is the message of this one. A system failure: the compiler's rebin
 * optimization catches it as a LangSystemException and goes on without it.
 */
public class BackendCompileFailed extends LangSystemException {
    public BackendCompileFailed(@Nonnull ServerStatusInfo serverStatusInfo, LoomException cause) {
        super(serverStatusInfo, (Throwable) cause);
    }
}
