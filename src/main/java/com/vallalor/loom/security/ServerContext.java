package com.vallalor.loom.security;

import java.net.URISyntaxException;

/**
 * The server the flow editor runs in: the URL it is reached at from outside, the URL the flow
 * service calls it at, and the version of its documents.
 */
public interface ServerContext {
    String getExternalUrl();

    String getInternalUrl();

    String getVizportalDocumentVersion() throws URISyntaxException;
}
