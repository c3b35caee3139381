package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.common.fileformat.Endpoint;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** More than one output is connected to the same input of a step. */
public class TooManyEdgesToInput extends LangUserException {
    public TooManyEdgesToInput(@Nonnull ServerStatusInfo serverStatusInfo, Endpoint existingOutput,
            Endpoint output, Endpoint input) {
        super(serverStatusInfo, existingOutput, output, input);
    }
}
