// Stand-in for the Hyper API (the client library of the Hyper engine that writes extract files;
// neither can be had here). Hyper speaks SQL in the PostgreSQL dialect, so this stand-in runs the
// calls of the extract engine on the PostgreSQL server at the Hyper endpoint: see Connection.
package com.vallalor.hyperapi;

import java.net.URI;

/**
 * Where the engine listens: tab.tcp://host:port (here the PostgreSQL server standing in for it).
 */
public class Endpoint {
    private final String host;
    private final int port;
    private final String userAgent;

    public Endpoint(String connectionDescriptor, String userAgent) {
        URI uri = URI.create(connectionDescriptor);
        this.host = uri.getHost();
        this.port = uri.getPort();
        this.userAgent = userAgent;
    }

    String jdbcUrl(String database) {
        return "jdbc:postgresql://" + host + ":" + port + "/" + database + "?ApplicationName=" + userAgent;
    }
}
