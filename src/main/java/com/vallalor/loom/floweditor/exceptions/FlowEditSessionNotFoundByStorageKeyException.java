package com.vallalor.loom.floweditor.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;
import com.vallalor.loom.common.exceptions.LoomException;

import javax.annotation.Nonnull;

/** No flow edit session is stored under the storage key given; the message's parameter is that id or key. */
public class FlowEditSessionNotFoundByStorageKeyException extends LoomException {
    public FlowEditSessionNotFoundByStorageKeyException(@Nonnull ServerStatusInfo serverStatusInfo, Object idOrKey) {
        super(serverStatusInfo, "loomFlowEditorResourceBundle", idOrKey);
    }
}
