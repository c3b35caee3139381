package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.common.fileformat.Endpoint;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** An input of a step is connected to an output its supplying step does not have. */
public class InvalidOutputNamespace extends LangUserException {
    public InvalidOutputNamespace(@Nonnull ServerStatusInfo serverStatusInfo,
            Endpoint outputEndpoint, Endpoint inputEndpoint) {
        super(serverStatusInfo, outputEndpoint, inputEndpoint);
    }
}
