/*
 * Immutable scheme, host and port of a remote service, which toString joins into a base address.
 */
package com.vallalor.voltron.session;

/**
 * Location of a remote HTTP service: scheme, host and port.
 */
public class Service {
    private final String scheme;
    private final String host;
    private final int port;

    public Service(String scheme, String host, int port) {
        this.scheme = scheme;
        this.host = host;
        this.port = port;
    }

    public String getScheme() {
        return scheme;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    @Override
    public String toString() {
        return scheme + "://" + host + ":" + port;
    }
}
