package com.vallalor.minerva.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

/**
 * An error the data engine reported, or one met while talking to it. It is the native layer's
 * exception of the same name, so code that handles that one handles this one too.
 */
public class MinervaRuntimeException extends com.vallalor.loom.nativeapi.exceptions.MinervaRuntimeException {
    public MinervaRuntimeException(String message, ServerStatusInfo errorInfo) {
        super(message, errorInfo);
    }

    public MinervaRuntimeException(String message, ServerStatusInfo errorInfo, Throwable cause) {
        super(message, errorInfo, cause);
    }

    public MinervaRuntimeException(ServerStatusInfo errorInfo, Throwable cause) {
        super(errorInfo, cause);
    }
}
