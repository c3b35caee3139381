package com.vallalor.loom.floweditor.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;
import com.vallalor.loom.common.exceptions.LoomException;

import javax.annotation.Nonnull;

/** No flow edit session has the id given; the message's parameter is that id or key. */
public class FlowEditSessionNotFoundException extends LoomException {
    public FlowEditSessionNotFoundException(@Nonnull ServerStatusInfo serverStatusInfo, Object idOrKey) {
        super(serverStatusInfo, "loomFlowEditorResourceBundle", idOrKey);
    }
}
