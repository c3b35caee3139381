package com.vallalor.minerva.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

/** The data engine does not know the session the call named. */
public class SessionNotFoundException extends MinervaRuntimeException {
    public SessionNotFoundException(String errorMessage, ServerStatusInfo errorInfo) {
        super(errorMessage, errorInfo);
    }
}
