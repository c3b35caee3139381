package com.vallalor.publishedconnection.model;

import java.util.Collection;

public interface Connection {
    /**
     * @return name of this connection.
     */
    String getName();

    /**
     * Attributes belonging to this connection, such as those named in ConnectionAttributeNames.
     */
    Collection<ConnectionAttribute> getConnectionAttributes();
}
