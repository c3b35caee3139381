package com.vallalor.publishedconnection.clients.extract;

import com.vallalor.publishedconnection.model.Connection;
import com.vallalor.publishedconnection.model.PublishedConnection;

/**
 * Retrieves the extract connection information for a published connection
 */
public interface ExtractConnectionRetriever {

    /**
     * Looks up the extract's connection for the given Published Connection revision.
     */
    Connection getExtractConnection(PublishedConnection pconn);
}
