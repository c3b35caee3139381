package com.vallalor.loom.floweditor.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;
import com.vallalor.loom.common.exceptions.LoomException;

import javax.annotation.Nonnull;

/** The flow edit session stored under the key given timed out; the message's parameter is that id or key. */
public class FlowEditSessionTimeoutStorageKeyException extends LoomException {
    public FlowEditSessionTimeoutStorageKeyException(@Nonnull ServerStatusInfo serverStatusInfo, Object idOrKey) {
        super(serverStatusInfo, "loomFlowEditorResourceBundle", idOrKey);
    }
}
