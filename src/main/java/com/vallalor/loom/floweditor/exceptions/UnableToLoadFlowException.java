package com.vallalor.loom.floweditor.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;
import com.vallalor.loom.common.exceptions.LoomException;

import javax.annotation.Nonnull;

/** A published flow could not be loaded; the message's parameter is the flow's luid. */
public class UnableToLoadFlowException extends LoomException {
    public UnableToLoadFlowException(@Nonnull ServerStatusInfo serverStatusInfo, String flowLuid, Throwable cause) {
        super(serverStatusInfo, "loomFlowEditorResourceBundle", flowLuid);
        initCause(cause);
    }
}
