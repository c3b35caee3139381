package com.vallalor.loom.floweditor.security;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.floweditor.services.exceptions.OperationNotAllowedException;

/** Checks on the caller's flow edit session that the REST calls make before they act. */
public final class SecurityUtils {

    private SecurityUtils() {
    }

    /** The session itself; a call made outside any flow edit session is refused. */
    public static FlowEditSession ensureExisting(FlowEditSession session) {
        if (session == null) {
            throw new OperationNotAllowedException("NoFlowEditSession");
        }
        return session;
    }
}
