package com.vallalor.loom.floweditor.security;

import com.vallalor.loom.security.ServerContext;

/**
 * The server context of a flow editor run without a server (maestro.server.mode=mock): there is
 * no server to reach and no server document version.
 */
public class AnonymousServerContext implements ServerContext {

    @Override
    public String getExternalUrl() {
        return null;
    }

    @Override
    public String getInternalUrl() {
        return null;
    }

    @Override
    public String getVizportalDocumentVersion() {
        return null;
    }
}
