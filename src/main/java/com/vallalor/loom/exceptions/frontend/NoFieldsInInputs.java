package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** None of the inputs of a union step has a field. */
public class NoFieldsInInputs extends LangUserException {
    public NoFieldsInInputs(@Nonnull ServerStatusInfo serverStatusInfo, Node node) {
        super(serverStatusInfo, node.getName());
    }
}
