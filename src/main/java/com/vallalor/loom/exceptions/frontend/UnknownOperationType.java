package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.lang.api.exceptions.LangFatalUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** No compiler is known for the type of a step, so the flow cannot be compiled past it. */
public class UnknownOperationType extends LangFatalUserException {
    public UnknownOperationType(@Nonnull ServerStatusInfo serverStatusInfo, Node node) {
        super(serverStatusInfo, node.getName());
    }
}
