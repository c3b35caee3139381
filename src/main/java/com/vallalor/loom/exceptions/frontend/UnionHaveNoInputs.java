package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** An input union step finds no input (no file or table matches it). */
public class UnionHaveNoInputs extends LangUserException {
    public UnionHaveNoInputs(@Nonnull ServerStatusInfo serverStatusInfo, Node inputUnion) {
        super(serverStatusInfo, inputUnion.getName());
    }
}
