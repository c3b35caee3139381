package com.vallalor.loom.floweditor.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;
import com.vallalor.loom.common.exceptions.LoomException;

import javax.annotation.Nonnull;

/** A flow edit session could not be set up (the native query session did not start). */
public class FlowEditSessionInitializeException extends LoomException {
    public FlowEditSessionInitializeException(@Nonnull ServerStatusInfo serverStatusInfo) {
        super(serverStatusInfo, "loomFlowEditorResourceBundle");
    }
}
