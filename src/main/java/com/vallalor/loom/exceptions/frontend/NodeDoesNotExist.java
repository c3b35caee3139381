package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.common.fileformat.Endpoint;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** A step sends its output to a step that is not in the flow. */
public class NodeDoesNotExist extends LangUserException {
    public NodeDoesNotExist(@Nonnull ServerStatusInfo serverStatusInfo, Endpoint requestingEndpoint,
            String nodeId) {
        super(serverStatusInfo, requestingEndpoint, nodeId);
    }
}
