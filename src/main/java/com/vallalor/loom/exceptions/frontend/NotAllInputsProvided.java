package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** An input of a step is not connected to any step. */
public class NotAllInputsProvided extends LangUserException {
    public NotAllInputsProvided(@Nonnull ServerStatusInfo serverStatusInfo, Node node) {
        super(serverStatusInfo, node.getName());
    }
}
